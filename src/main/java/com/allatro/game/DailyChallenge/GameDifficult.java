/*
 * Picks a daily-challenge difficulty of 2, 3 or 4 and keeps the last five results in the five
 * GameDate slots. getGrade takes one of two paths. With fewer than five results stored, it
 * recounts this month's grades from DailyStorage and, through logic1, favours the grades used
 * least. With five stored, logic2 reads the recent results, and the oldest is then shifted out.
 * Each result is packed as grade*100 + hint*10 + failures. saveDate writes results and initDate
 * unpacks them. The singleton's grades and gradeNum arrays are shared state: logic1 reorders them
 * in pairs and increments them.
 */
package com.allatro.game.DailyChallenge;

import com.allatro.game.Tools.GameDate;

/**每日挑战的难度生成
 * 根据本月已有难度的数量和最近几次的游戏情况决定难度
 */
public class GameDifficult {
    private static GameDifficult difficult;
    /**存储后的游戏难度对应顺序  */
    private int[] grades={2,3,4};
    /**各难度的数量，与grades一一对应 */
    private int[] gradeNum={0,0,0};
    /**
     * Slot last drawn by logic1; it is also the fallback pick when all three draws are rejected.
     */
    private int index;
    String key;
    /**单例模式*/
    private GameDifficult(){

    }
    public static GameDifficult getDifficult(){
        if(difficult==null)difficult=new GameDifficult();
        return difficult;
    }
    /**逻辑分为两部分
     * 保存的记录少于5个时用logic1，
     * 否则用logic2
     */
    public int getGrade(int year,int month,int dayNum){
        // gameNum is the number of stored records, 0 to 5. Only a full queue is shifted one place,
        // lowering the stored count by one, so fewer records keep accumulating.
        int gameNum=GameDate.getGameNum();
        if(gameNum<5){
            // This local key shadows the field, so the recount runs whenever the field is null or
            // differs from it.
            String key=year+"|"+month;
            if(this.key==null||!this.key.equals(key)){
                initGradeNum(year,month,dayNum);
            }
            return logic1(dayNum);
        }else{
            int grade=logic2();
            pushQueueDate(true);
            return grade;
        }
    }
    private void arrayClear(){
        for(int i=0;i<3;i++){
            grades[i]=i+2;
            gradeNum[i]=0;
        }
    }
    /**初始化gradeNum数据 */
    private void initGradeNum(int year,int month,int dayNum){
        // Resets both arrays to grades 2, 3, 4 with zero counts, which undoes any reordering left
        // by logic1.
        arrayClear();
        DailyStorage storage=DailyStorage.getDailyStorage();
        DailyDate dailyDate;
        // Counts only the days 1..dayNum that DailyStorage has a record for; any grade other than
        // 2, 3 or 4 is ignored.
        for (int i=1;i<=dayNum;i++){
            dailyDate=storage.getDayInformation(year,month,i);
            if(dailyDate!=null){
                if(dailyDate.grade==2){
                    gradeNum[0]++;
                }else if (dailyDate.grade==3){
                    gradeNum[1]++;
                }else if (dailyDate.grade==4){
                    gradeNum[2]++;
                }
            }
        }
    }
    /**
     * 随机选一个难度，如果它的数量小于dayNum-14就命题，
     * 剩余天数允许时优先命题数量最少的难度；
     * 否则把它换到末尾，在剩下的难度中再选。
     */
    private int logic1(int dayNum){
        int random;
        for(int i=0;i<3;i++){
            // Each pass draws from a range one smaller (0..2, then 0..1, then 0), so a grade moved
            // to the end by deduplication cannot be drawn again.
            random=getRandom(0,3-i);
            index=random;
            if(gradeNum[random]<dayNum-14){
                // temp is the number of days up to dayNum that have no counted grade. Example:
                // dayNum 20 and counts {5,6,4}. Drawing 1 fails (6 < 6 is false) and it is swapped
                // to the end, giving counts {5,4,6} and grades {2,4,3}. Drawing 0 passes, and temp
                // is 20 - 15 = 5. The minimum is slot 1 with 4, and 5 <= 7 - 4 fails, so grade 2
                // is returned.
                int temp=dayNum-(gradeNum[0]+gradeNum[1]+gradeNum[2]);
                if(temp>0){
                    int min=minCount();
                    int minnum=gradeNum[min];
                    if(temp <= 7-minnum){
                        gradeNum[min]++;
                        return grades[min];
                    }
                }
                gradeNum[index]++;
                return grades[index];
            }
            deduplication(gradeNum,random);
        }
        // Reached only when all three draws fail; the last draw always lands on slot 0, and that
        // slot is the one picked.
        gradeNum[index]++;
        return grades[index];
    }
    /**根据最近5次游戏的完成次数和失败次数决定难度
     * 1.都没有失败时，返回完成次数最多的难度
     * 2.否则根据难和中等的失败次数降低难度
     */
    private int logic2(){
        Date date=initDate();

        // Without any failure, and with hintIsZero false, the grade played most is returned. Ties
        // favour easy over medium and either of them over hard, because the comparisons use >=.
        if(date.easyfailNumber==0&&date.hardfailNumber==0&&date.mediumfailNumber==0&&!date.hintIsZero){
            int max;
            int grade;
            if(date.easyNumber>=date.mediumNumber){
                max=date.easyNumber;
                grade=2;
            }else{
                max=date.mediumNumber;
                grade=3;
            }
            if(max>=date.hardNumber){
                return grade;
            }else{
                return 4;
            }
            
        }
        // Otherwise, if hard was played, a hard failure lowers the pick to medium, or to easy when
        // medium was played and failed at least twice. If hard was not played, medium is kept only
        // when it was played and failed fewer than twice.
        if(date.hardNumber!=0){
            if((date.hardfailNumber+0)<1){
                return 4;
            }else{
                if(date.mediumNumber!=0&&date.mediumfailNumber>=2){
                    return 2;
                }else{
                    return 3;
                }
            }
        }else{
            if(date.mediumNumber!=0&&date.mediumfailNumber<2){
                return 3;
            }else{
                return 2;
            }
        }
        
    }
    /**
     * Index of the smallest count; on a tie the lower index wins.
     */
    private int minCount(){
        int index=0;
        if(gradeNum[0]>gradeNum[1]){
            index=1;
        }
        if(gradeNum[index]>gradeNum[2]){
            index=2;
        }
        return index;
    }
    /**
     * Moves the rejected slot to the last position and swaps grades the same way, so each count
     * stays paired with its grade.
     */
    private void deduplication(int[] random,int i){
        if(i==2){
            return;
        }
        int temp=random[2];
        random[2]=random[i];
        random[i]=temp;
        int temp2=grades[2];
        grades[2]=grades[i];
        grades[i]=temp2;
    }
    private int getRandom(int start,int end){
        // Returns a uniform integer from start inclusive to end exclusive.
        return(int)(start+ Math.random() * ( end - start ) );
    }
    /**获得本地是几号任务的信息
     * @param i 1-5
     * -1表示没有
     */
    public int getLevelDate(int i){
        if(i< 1 || i> 5)return -1;
        if(i==1){
            return GameDate.getDailyOne();
        }else if(i==2){
            return GameDate.getDailyTwo();
        }else if(i==3){
            return GameDate.getDailyThree();
        }else if(i==4){
            return GameDate.getDailyFore();
        }else if(i==5){
            return GameDate.getDailyFive();
        }
        return -1;
    }
    public void saveLevelDate(int i,int j){
        if(i< 1 || i> 5)return;
        if(i==1){
            GameDate.saveDailyOne(j);
        }else if(i==2){
            GameDate.saveDailyTwo(j);
        }else if(i==3){
            GameDate.saveDailyThree(j);
        }else if(i==4){
            GameDate.saveDailyFore(j);
        }else if(i==5){
            GameDate.saveDailyFive(j);
        }
    }
    /**
     * @param grade
     * @param hint
     * @param failtimes 失败次数
     */
    public void saveDate(int grade,int hint,int failtimes){
        int gameNum=GameDate.getGameNum();
        // When the queue is full, pushQueueDate lowers the stored count to 4. The new result goes
        // into slot 5, and saving the local gameNum (still 5) sets the count back to full.
        if(gameNum>=5){
            pushQueueDate(false);
            // Packing needs hint and failures between 0 and 9: grade 3, hint 1 and 2 failures are
            // stored as 312.
            saveLevelDate(5,grade*100+hint*10+failtimes);
            GameDate.saveGameNum(gameNum);
        }else{
            gameNum++;
            saveLevelDate(gameNum,grade*100+hint*10+failtimes);
            GameDate.saveGameNum(gameNum);
        }
        // Both paths write to the preferences without flushing them, so this single flush commits
        // the slots and the count together.
        GameDate.flushPrefs();
    }
    public void pushQueueDate(boolean isFlush){
        int i=1;
        int gameNum=GameDate.getGameNum();
        int startNum=gameNum;
        if(startNum>0){
        // Each slot i below the count takes slot i+1. The last used slot keeps its value and only
        // falls outside the count, which drops by one; with a count of 0 nothing changes.
        for (i=1;i<startNum;i++){
            saveLevelDate(i, getLevelDate(i+1));
        }
        GameDate.saveGameNum(gameNum-1);
        if(isFlush)GameDate.flushPrefs();
        }
    }
    public Date initDate(){
        Date date=new Date();
        int num=0;
        for(int i=1;i<=5;i++){
            num=getLevelDate(i);
            // An empty slot holds 0 and is skipped.
            if(num==0)continue;
            int grade=num/100;
            // Unpacks 312 as grade 312/100 = 3, hint 312/10 - 30 = 1 and failures 312 % 10 = 2.
            int hint=num/10-grade*10;
            num=num%10;
            if(grade==2){
                date.easyNumber++;
                date.easyfailNumber+=num;
                // hintIsZero becomes true as soon as any counted record has hint digit 3, and it
                // stays true.
                if(!date.hintIsZero)date.hintIsZero=hint==3?true:false;
            }else if(grade==3){
                date.mediumNumber++;
                date.mediumfailNumber+=num;
                if(!date.hintIsZero)date.hintIsZero=hint==3?true:false;
            }else if(grade==4){
                date.hardNumber++;
                date.hardfailNumber+=num;
                if(!date.hintIsZero)date.hintIsZero=hint==3?true:false;
            }
        }
        return date;
    }
    public class Date{
        /**
         *easyNumber：简单的完成次数，
         *easyfailNumber:简单的失败次数 
         *mediumNumber;中等的完成次数
         *mediumfailNumber;中等的失败次数
         *hardNumber;难的完成次数 
         *hardfailNumber;难的失败次数
         * 
         */
        public int easyNumber,easyfailNumber,
        mediumNumber,mediumfailNumber,
    hardNumber,hardfailNumber;
        public boolean hintIsZero;
    }
}
