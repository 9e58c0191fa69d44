#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes), then links the app's and
# their resources with Debian's aapt: R sources in target/gen, the resource APK and the file by which Robolectric finds it.
set -e
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/gen $t/test-classes/com/android/tools
res="" packages=""
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
    if [ -d $d/res ]; then
        # aapt 1 rejects <id name="x"/> in values
        sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' $d/res/values*/*.xml 2>/dev/null || true
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$PWD/$t/app.apk" \
    "$PWD/src/main/AndroidManifest.xml" com.pelvatro.superenglishandyorubabible > $t/test-classes/com/android/tools/test_config.properties
