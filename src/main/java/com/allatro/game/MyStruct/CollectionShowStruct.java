/*
 * Parses semicolon-separated text whose first part becomes data and whose second part becomes the
 * integer puzzleModel. If the second part is missing or is not a number, puzzleModel stays at 2. A
 * null argument leaves data null.
 */
package com.allatro.game.MyStruct;

public class CollectionShowStruct {
    public int puzzleModel=2;//默认状态
    public String data;
    public CollectionShowStruct(){

    }
    public CollectionShowStruct(String collectionDate){
        if (collectionDate!=null){
            String[] parts=collectionDate.split(";");
            data=parts[0];
            try {
                puzzleModel=Integer.valueOf(parts[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
