/*
 * Gson fills these fields from the versions reply, and toString gives the list label.
 */
package com.pelvatro.dataModels;

/**
 * An audio version that the job API offers; tablename is the local table that its audio is recorded in.
 */
public class Versions {
    public String name;
    public String tablename;
    public String isAkuapem;

    @Override
    public String toString() {
        return name;
    }
}
