/*
 * create must build each instance, since only it sets the layout and listener that onCreateView
 * later needs.
 */
package app.callbacks.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that inflates a layout and hands its view and arguments to a BindListener.
 */
public class ViewBinder extends DialogFragment {
    public interface BindListener {
        void bindView(View v, Bundle bundle);
    }

    private int layout;
    private BindListener listener;

    public static ViewBinder create(int layout, BindListener listener) {
        ViewBinder binder = new ViewBinder();
        binder.layout = layout;
        binder.listener = listener;
        return binder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework adds the returned view itself.
        View view = inflater.inflate(layout, container, false);
        // create sets no arguments, so the listener gets null here unless setArguments was called
        // first.
        listener.bindView(view, getArguments());
        return view;
    }
}
