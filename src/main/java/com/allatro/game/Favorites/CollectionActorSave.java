package com.allatro.game.Favorites;

import com.allatro.game.DailyChallenge.MyStorage;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.CollectionShowStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Static cache holding one favorites file at a time, keyed by integer id.
 */
public class CollectionActorSave {
    private static String saveFileName;
    private static HashMap<Integer, CollectionShowStruct> interfaceDatas = new HashMap<Integer, CollectionShowStruct>();

    // Reloads the data only when a different file is requested
    public static HashMap<Integer, CollectionShowStruct> getInterfaceDatas(String fileName) {
        // A repeated call with the same name returns the cached map without rereading the file.
        if (saveFileName != fileName) {
            saveFileName = fileName;
            readFileDatas(fileName);
        }
        return interfaceDatas;
    }

    // Each line is "key:data"
    private static void readFileDatas(String fileName) {
        // Cleared first so entries from a previously loaded file do not remain.
        interfaceDatas.clear();
        MyStorage myFile = new MyStorage(fileName);
        String fileDatas = myFile.readDate();
        if (fileDatas.length() > 0) {
            String[] fileDatass = fileDatas.split("\n");
            for (int i = 0; i < fileDatass.length; i++) {
                try {
                    // Only the text between the first and second colon becomes the data; a later
                    // duplicate key overwrites an earlier one.
                    String[] key_data = fileDatass[i].split(":");
                    interfaceDatas.put(Integer.valueOf(key_data[0]), new CollectionShowStruct(key_data[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void addFileDatas(int key, CollectionShowStruct data) {
        interfaceDatas.put(key, data);
    }

    // Writes every entry as "key:data;puzzleModel"
    public static void saveFileDatas(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<Integer, CollectionShowStruct> entry : interfaceDatas.entrySet()) {
            Object keyString = entry.getKey();
            String valueString = entry.getValue().data;
            int numbersString = entry.getValue().puzzleModel;
            stringBuffer.append(keyString + ":" + valueString + ";" + numbersString + "\n");
        }
        writeFileDatas(fileName, stringBuffer.toString());
    }

    private static void writeFileDatas(String fileName, String datas) {
        MyStorage myStorage = new MyStorage(fileName);
        myStorage.writeDate(datas, false);
    }

    public static CollectionShowStruct getData(int key) {
        CollectionShowStruct interfaceShowStruct = interfaceDatas.get(key);
        return interfaceShowStruct;
    }

    public static void removeInterface() {
        // Rewrites the file last loaded by getInterfaceDatas, so that must have run first.
        interfaceDatas.remove(CollectionScreen.index);
        saveFileDatas(saveFileName);
    }

    public static void saveHistoryCollectionDate(PuzzlesBuild puzzlesBuild) {
    }

    public static void loadHistoryCollectionDate(PuzzlesBuild puzzlesBuild) {
    }

}
