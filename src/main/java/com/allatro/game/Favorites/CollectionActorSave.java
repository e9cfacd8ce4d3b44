/*
 * Keeps collection progress per grade in one static map from picture index to
 * CollectionShowStruct, loaded from a MyStorage file and written back whole. Reads go through
 * getInterfaceDatas, which reloads only when a different file name is asked for, so work on
 * another grade must pass through it before adding or saving. saveHistoryCollectionDate encodes
 * the board held in PuzzlesBuild's static fields, and loadHistoryCollectionDate replays it onto a
 * fresh board. Both are keyed by CollectionScreen.index.
 */
package com.allatro.game.Favorites;

import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.DailyChallenge.MyStorage;
import com.allatro.game.Grade.EasilyGrade;
import com.allatro.game.Grade.GradeManagement;
import com.allatro.game.Grade.HardGrade;
import com.allatro.game.Grade.MediumGrade;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.CollectionShowStruct;

import java.util.HashMap;
import java.util.Map;

public class CollectionActorSave {
    /**
     * Name of the file whose contents are in interfaceDatas; null until the first load.
     */
    private static String saveFileName;
    private static HashMap<Integer, CollectionShowStruct> interfaceDatas = new HashMap<Integer, CollectionShowStruct>();

    // Reloads the data only when a different file is requested
    public static HashMap<Integer, CollectionShowStruct> getInterfaceDatas(String fileName) {
        // Names are compared by reference, so equal text in a different String object still causes
        // a reload.
        if (saveFileName != fileName) {
            saveFileName = fileName;
            readFileDatas(fileName);
        }
        return interfaceDatas;
    }

    // Each line is "key:data"
    private static void readFileDatas(String fileName) {
        // Cleared first so entries from the previously loaded file do not carry over.
        interfaceDatas.clear();
        MyStorage myFile = new MyStorage(fileName);
        String fileDatas = myFile.readDate();
        if (fileDatas.length() > 0) {
            String[] fileDatass = fileDatas.split("\n");
            for (int i = 0; i < fileDatass.length; i++) {
                try {
                    String[] key_data = fileDatass[i].split(":");
                    // A line "5:abc;2" stores key 5 with "abc;2" handed to CollectionShowStruct.
                    // Only the part before the second colon is kept, and a line that fails to
                    // parse is printed and skipped.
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
        // Every entry is rewritten, and the file is replaced rather than appended to, since
        // writeDate gets false.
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
        // Drops the entry of the picture being shown and rewrites the last loaded file.
        interfaceDatas.remove(CollectionScreen.index);
        saveFileDatas(saveFileName);
    }

    /**
     * Keeps the board of the picture being left (CollectionScreen.index) in its grade's file, as
     * "mark,error,hint,cells" with one digit a cell (1 mark, 2 cross, 0 anything else), and the
     * game mode, the way GameDate keeps a normal game.
     */
    public static void saveHistoryCollectionDate(PuzzlesBuild puzzlesBuild) {
        StringBuilder data = new StringBuilder();
        // Mark 3, error 1 and hint 2 on a two-by-two board with cells marked 1, 2, 0, 0 give
        // "3,1,2,1200".
        data.append(PuzzlesBuild.currentMark).append(',').append(PuzzlesBuild.currentError).append(',').append(PuzzlesBuild.currentHint).append(',');
        for (ButtonActor[] row : PuzzlesBuild.buttonActors) {
            for (ButtonActor actor : row) {
                // Any other mark value is stored as 0, so only marks and crosses survive.
                data.append(actor.getMarks() == 1 || actor.getMarks() == 2 ? actor.getMarks() : 0);
            }
        }
        CollectionShowStruct struct = new CollectionShowStruct();
        struct.data = data.toString();
        struct.puzzleModel = GameScreen.currentGameMode;
        String fileName = getFileName(puzzlesBuild.grade.getGrade());
        // Loads this grade's file first, so the save writes back that file's other entries and not
        // those of another grade.
        getInterfaceDatas(fileName);
        addFileDatas(CollectionScreen.index, struct);
        saveFileDatas(fileName);
    }

    /**
     * Puts the kept board of CollectionScreen.index back on a freshly built board.
     */
    public static void loadHistoryCollectionDate(PuzzlesBuild puzzlesBuild) {
        CollectionShowStruct struct = getInterfaceDatas(getFileName(puzzlesBuild.grade.getGrade())).get(CollectionScreen.index);
        // With nothing kept for this picture, the board stays as built.
        if (struct == null || struct.data == null) return;
        String[] parts = struct.data.split(",");
        PuzzlesBuild.currentMark = Integer.valueOf(parts[0]);
        PuzzlesBuild.currentError = Integer.valueOf(parts[1]);
        PuzzlesBuild.currentHint = Integer.valueOf(parts[2]);
        ButtonActor[][] actors = PuzzlesBuild.buttonActors;
        for (int i = 0; i < actors.length; i++) {
            for (int j = 0; j < actors[i].length; j++) {
                // Reads the cell's digit at GameDate.getIndex, which is given the row count. A '0'
                // or any other digit leaves the cell as built.
                char mark = parts[3].charAt(GameDate.getIndex(i, j, actors.length));
                if (mark == '1') {
                    actors[i][j].setMarks(1);
                    actors[i][j].setTextureRegion(puzzlesBuild.getMarkRegion());
                } else if (mark == '2') {
                    actors[i][j].setMarks(2);
                    actors[i][j].setTextureRegion(puzzlesBuild.getCrossRegion());
                }
            }
        }
    }

    /** The collection file of a grade (2, 3 or 4), as CollectionScreen names them. */
    public static String getFileName(int grade) {
        // Any grade other than EASILY or MEDIUM falls to the hard file.
        if (grade == GradeManagement.EASILY) return EasilyGrade.collectionFileName;
        if (grade == GradeManagement.MEDIUM) return MediumGrade.collectionFileName;
        return HardGrade.collectionFileName;
    }

}
