/*
 * Holds hint, mark and error counts and a data string, parsed from comma-separated text in that
 * order.
 */
package com.allatro.game.MyStruct;

public class CollectionSaveStruct {
    public int hint;
    public int mark;
    public int error;
    public String collectionDatas;

    public CollectionSaveStruct(){}
    public CollectionSaveStruct(String collectionSaveStruct){
        if (collectionSaveStruct!=null) {
            String[] parts=collectionSaveStruct.split(",");
            // A bad number or fewer than four parts is swallowed, leaving the fields parsed so far
            // set and the rest at their defaults; null input leaves every field at its default.
            try{
                hint= Integer.valueOf(parts[0]);
                mark=Integer.valueOf(parts[1]);
                error=Integer.valueOf(parts[2]);
                collectionDatas=parts[3];
            }catch (Exception e){

            }

        }
    }
}
