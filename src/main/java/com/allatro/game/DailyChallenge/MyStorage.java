/*
 * Reads and writes one file's whole text through a libGDX FileHandle; the string constructor opens
 * it in local storage. Before each read or write, the file is created if it does not exist. Any
 * exception is printed and swallowed: a failed read returns null, and a failed write simply leaves
 * the file as it was.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class MyStorage {
    FileHandle fileHandle1;

    public MyStorage(FileHandle fileHandle) {
        this.fileHandle1 = fileHandle;
    }

    public MyStorage(String name) {
        this(Gdx.files.local(name));
    }

    public String readDate() {
        return read(fileHandle1);
    }

    /**
     * With append true the data is added to the end of the file; with append false the file's
     * contents are replaced.
     */
    public void writeDate(String data, boolean append) {
        write(fileHandle1, data, append);
    }

    private String read(FileHandle handle) {
        String data = null;
        try {
            getFileHandle1(handle);
            data = handle.readString();
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    private void write(FileHandle handle, String data, boolean append) {
        try {
            getFileHandle1(handle);
            handle.writeString(data, append);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the missing file through java.io.File; a failure here is printed, and the read or
     * write that follows still goes ahead.
     */
    private void getFileHandle1(FileHandle handle) {
        try {
            if (!handle.exists()) {
                handle.file().createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
