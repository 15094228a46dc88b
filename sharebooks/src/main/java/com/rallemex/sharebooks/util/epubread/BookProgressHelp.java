/*
 * Saves reading progress as delimited strings in the "book_prograss" preference store. Each
 * BookProgress is encoded as six slash-separated fields: position, prograss, time, maxPro,
 * maxPosition and title. One auto-saved record lives under key+autokey, and a list of records
 * under the bare key is joined with "#", newest first. The recent-reading entry is a single string
 * whose parts are joined by autokey, and createBookProgress parses both record kinds back into
 * objects.
 */
package com.rallemex.sharebooks.util.epubread;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rallemex.sharebooks.rx.RxMessageObject;
import com.rallemex.sharebooks.shareprefence.SPUtils;
import com.rallemex.sharebooks.util.rx.RxBus;

import java.util.ArrayList;

public class BookProgressHelp {

    /**
     * Serves both as the suffix that separates the auto-saved slot from the list slot and as the
     * separator inside the recent-reading string.
     */
    private String autokey="%#@!";
    private final String RECENTREADING=("RECENTREADING"+autokey);
    private SPUtils ls=new SPUtils("book_prograss");

    /**
     * Posts RxMessageObject(8) on the bus before writing "date, current millis, path" joined by
     * autokey.
     */
    public void setRecentReading(String strDate,String bookPath){
        RxBus.getDefault().post(new RxMessageObject(8));
        ls.put(RECENTREADING,strDate+autokey+System.currentTimeMillis()+autokey+bookPath);
    }

    public void clearRecentReading(){
        ls.put(RECENTREADING,"");
    }

    /**
     * The result holds date, timestamp and path, in that order. The limit of -1 keeps trailing
     * empty parts, so an empty bookPath still yields three parts. After clearRecentReading the
     * stored "" splits into one part, so the method returns an empty array.
     */
    public String[] getRecentReading(){
        String string = ls.getString(RECENTREADING);
        if (string==null){
            return new String[]{};
        }
        String[] split = string.split(autokey, -1);
        if (split.length!=3){
            return new String[]{};
        }
        return split;
    }

    /**
     * Overwrites the single auto-saved record for this key; a null bp writes nothing.
     */
    public void setAotuData(String key,BookProgress bp){
        if (bp!=null){
            ls.put(key+autokey, bp.position +"/" + bp.prograss +"/"+ bp.time +"/"+bp.maxPro+"/"+bp.maxPosition+ "/"+bp.title );
        }
    }

    public BookProgress getAotuData(String key){
        String jsonstr = ls.getString(key+autokey);
        if (jsonstr==null){
            return null;
        }
        // The limit of -1 keeps an empty title, so "1/2/3/4/5/" still gives six fields.
        String[] split = jsonstr.split("/", -1);
        if (split!=null&&split.length==6){
            return createBookProgress(split);
        }
        return null;
    }

    /**
     * A non-numeric field makes Integer.parseInt or Long.parseLong throw NumberFormatException to
     * the caller.
     */
    @NonNull
    private BookProgress createBookProgress(String[] split) {
        BookProgress bookProgress=new BookProgress();
        bookProgress.position = Integer.parseInt(split[0]);
        bookProgress.prograss = Integer.parseInt(split[1]);
        bookProgress.time= Long.parseLong(split[2]);
        bookProgress.maxPro=Integer.parseInt(split[3]);
        bookProgress.maxPosition=Integer.parseInt(split[4]);
        bookProgress.title = split[5];
        return bookProgress;
    }

    /**
     * Clears the key, drops the first record whose time matches, and then re-adds the rest from
     * last to first, because setData prepends. Example: stored A#B#C, removing B re-adds C and
     * then A, giving A#C.
     */
    public void removeData(String key,BookProgress bookProgress){
        if (bookProgress!=null){
            ArrayList<BookProgress> bookProgresses = getData(key);
            ls.put(key,"");
            if (bookProgresses!=null&&bookProgresses.size()>0) {
                for (int i = 0; i < bookProgresses.size(); i++) {
                    if (bookProgresses.get(i).time==bookProgress.time){//删除
                        bookProgresses.remove(bookProgresses.get(i));
                        break;
                    }
                }
                for (int j = bookProgresses.size()-1; j >=0; j--) {//保存
                    setData(key,bookProgresses.get(j));
                }
            }
        }
    }

    public void setData(String key,BookProgress bp){
        if (bp!=null){
            String tempStr=ls.getString(key);
            // A new record goes in front of the existing string, so getData returns records newest
            // first.
            if (!TextUtils.isEmpty(tempStr)){//已有记录时拼接在前面
                ls.put(key,bp.position +"/" + bp.prograss +"/"+ bp.time +"/"+bp.maxPro+"/"+bp.maxPosition+ "/"+bp.title+"#" +tempStr);
            }else {
                ls.put(key,bp.position +"/" + bp.prograss +"/"+ bp.time +"/"+bp.maxPro+"/"+bp.maxPosition+ "/"+bp.title);
            }
        }
    }

    public ArrayList<BookProgress> getData(String key){
        ArrayList<BookProgress> list=new ArrayList<>();
        String tempStr = ls.getString(key);
        if (!TextUtils.isEmpty(tempStr)){
            // Empty pieces and pieces without exactly six fields are skipped, not reported.
            String[] av = tempStr.split("#");
            if (av!=null&&av.length>0){
                for (int i = 0; i < av.length; i++) {
                    String[] split = av[i].split("/", -1);
                    if (split!=null&&split.length==6){
                        list.add(createBookProgress(split));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Removes both the record list and the auto-saved record for the key.
     */
    public void deleteData(String key){
        ls.remove(key);
        ls.remove(key+autokey);
    }

    public static class BookProgress{
        public BookProgress() {
        }

        public BookProgress(int position, int prograss, long time,int maxpro,int maxPosition,String title) {
            this.position = position;
            this.prograss = prograss;
            this.time = time;
            this.maxPro=maxpro;
            this.maxPosition=maxPosition;
            // Removing "/" keeps the title from adding fields to the encoded record.
            this.title=title.replace("/","");
        }
        public int position;
        public int prograss;
        public int maxPro;
        public int maxPosition;
        public  long time;
        public String title;
    }

    /**
     * Wipes the whole store, including the recent-reading entry.
     */
    public void clear(){
        ls.clear();
    }

}
