/*
 * Builds a book's table of contents from an EPUB that has already been unpacked into a per-book
 * folder, and delivers it through an RxJava Observable. On subscription, createObservable runs
 * loadBook, which calls setCharListInfo to read three XML files in order: META-INF/container.xml
 * gives the package file path, the package file gives the NCX path plus cover and creator entries,
 * and the NCX gives the title, author and nested chapters. Each file is read by findStringXml, a
 * pull-parser loop that hands events to a callback and then sends a final END_DOCUMENT with a null
 * parser. The NCX callback emits the gathered list on that final event, while missing files or
 * parse failures end the stream with onError.
 */
package com.rallemex.sharebooks.util.downepub;

import android.text.TextUtils;

import com.rallemex.sharebooks.bean.Chapters;
import com.rallemex.sharebooks.common.GetApplication;
import com.rallemex.sharebooks.common.callback.CallBackT;
import com.rallemex.sharebooks.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @Description: 获取书籍目录的帮助类
 */
public class LoadBookHelp {
    /**
     * XML element and attribute names matched during parsing; because the parser is
     * namespace-aware, they are compared against local names without prefixes.
     */
    private static final String mRootfile = "rootfile";
    private static final String mName = "full-path";
    private static final String mItem = "item";
    private static final String mId = "id";
    /**
     * Manifest item id whose href points to the NCX file, resolved relative to the package file's
     * folder.
     */
    private static final String mNcx = "ncx";
    private static final String mNavPoint = "navPoint";
    private static final String mText = "text";
    private static final String mContent = "content";
    private static final String mSrc = "src";
    private static final String mDocTitle = "docTitle";
    private static final String mDocAuthor = "docAuthor";
    private static final String mHref = "href";
    /**
     * Only the part after the colon, "creator", is compared, because namespace-aware parsing
     * reports the element name without its "dc" prefix.
     */
    private static final String mCreator = "dc:creator";
    /**
     * Manifest item ids treated as the cover image; a match adds a level -3 entry holding the
     * image's full path.
     */
    private static final String mCover1 = "acover";
    private static final String mCover2 = "cover-image";
    private static final String mCover3 = "FM.jpg";
    private static final String mCover4 = "cover.jpg";

    public static String EPUB_ALL_CHACHE = "/epubcache";
    /**
     * Evaluated once when the class is first loaded, so GetApplication's context must be reachable
     * before any member here is used.
     */
    public static String PATH_DATA = FileUtils.createRootPath(GetApplication.getContext().getApplicationContext()) + EPUB_ALL_CHACHE;
    public static String PATH_EPUB_DECOMPRESSION = PATH_DATA + "/epub/decompression";
    public static String PATH_EPUB_DOWN = PATH_DATA + "/epub/down";

    public static String TAG = "LoadBookHelp";

    public static Observable<ArrayList<Chapters>> createObservable(String epubName){
        // Nothing is parsed until subscription, and the work runs on whatever scheduler the
        // subscriber uses.
        return Observable.create(emitter -> {
            loadBook(emitter,epubName);
        });
    }
    /**
     * Turns the two checked exceptions from reading and parsing into onError with a fixed message,
     * so the subscriber sees that message instead of the original exception.
     */
    private static void loadBook(ObservableEmitter emitter, String epubName){
        try {
            setCharListInfo(emitter,epubName);
        } catch (IOException e) {
            emitter.onError(new Throwable("解压文件错误"));
        } catch (XmlPullParserException e) {
            emitter.onError(new Throwable("文件解析错误"));
        }
    }

    /**
     * 获取epub解压路径
     * @param epubName
     * @return
     */
    public static String getEpubFolderPath(String epubName){
        // For epubName "book1" this gives PATH_EPUB_DECOMPRESSION + "/book1", the same folder
        // setCharListInfo reads.
        return PATH_EPUB_DECOMPRESSION + "/" + epubName;
    }
    /**
     * 获取epub下载路径
     * @param epubName
     * @return
     */
    public static String getEpubDownPath(String epubName){
        // Appends ".epub", so "book1" maps to PATH_EPUB_DOWN + "/book1.epub"; the folder path
        // above has no extension.
        return PATH_EPUB_DOWN + "/" + epubName + ".epub";
    }
    /**
     * 设置书籍章节信息
     */
    private static void setCharListInfo(ObservableEmitter emitter, String epubName) throws XmlPullParserException, IOException {
        // One-element arrays act as mutable holders because the parser callbacks are lambdas,
        // which can only capture effectively final locals.
        final String[] ContentPath;
        final boolean[] flags;// navPoint0,docTitle1,docAuthor2
        // Current navPoint depth: it starts at -1, so a top-level navPoint gets level 0, a nested
        // one gets level 1, and each closing navPoint steps back.
        final int[] index = {-1};
        final Chapters[] current = {null};
        // Entry levels encode their kind: -3 is a cover image path, -2 an author, -1 the book
        // title, and 0 or higher a chapter's nesting depth; package-file entries come before NCX
        // entries.
        ArrayList<Chapters> list = new ArrayList<>();
        final File cf = new File(PATH_EPUB_DECOMPRESSION + "/" + epubName);//创建File对象

        if (cf.exists()) {//查看该文件夹是否存在
            File cfile = new File(cf, "META-INF/container.xml");//取得container.xml的File对象
            if (ckeckFile(emitter, cfile, "文件格式错误")) {
                ContentPath = new String[1];
                findStringXml(cfile, (eventType, parser) -> {
                    // If several rootfile elements appear, the last full-path wins because each
                    // match overwrites the slot.
                    if (eventType == XmlPullParser.START_TAG && mRootfile.equals(parser.getName()))
                        ContentPath[0] = parser.getAttributeValue("", mName);
                });
                // Covers both a missing rootfile element and an empty full-path attribute.
                if (TextUtils.isEmpty(ContentPath[0])) {
                    emitter.onError(new Throwable("目录解析失败"));
                } else {
                    // full-path is relative to the unpacked book's root, e.g. "OEBPS/content.opf".
                    File indexFile = new File(PATH_EPUB_DECOMPRESSION + "/" + epubName + "/" + ContentPath[0]);
                    if (ckeckFile(emitter, indexFile, "资源文件缺失")) {
                        final String[] fileindex = new String[1];
                        findStringXml(indexFile, (eventType, parser) -> {
                            if (eventType == XmlPullParser.START_TAG && mItem.equals(parser.getName())) {
                                String idtemp = parser.getAttributeValue("", mId);
                                if (mNcx.equals(idtemp))
                                    fileindex[0] = parser.getAttributeValue("", mHref);
                                else if (mCover1.equals(idtemp)||mCover2.equals(idtemp)||mCover3.equals(idtemp)||mCover4.equals(idtemp)){//封面
                                    Chapters coverChar = new Chapters();
                                    coverChar.level = -3;
                                    // The href is resolved against the package file's folder: with
                                    // the package at OEBPS/content.opf and href images/cover.jpg,
                                    // the title becomes the unpacked folder plus
                                    // /OEBPS/images/cover.jpg.
                                    coverChar.title = indexFile.getParentFile() + "/" + parser.getAttributeValue("", mHref);
                                    list.add(coverChar);
                                }
                            }else if(eventType == XmlPullParser.START_TAG && mCreator.substring(mCreator.indexOf(':') + 1).equals(parser.getName())){//作者
                                try {
                                    // nextText reads the element's text; on failure the trace is
                                    // printed and this author entry is skipped, but parsing
                                    // continues.
                                    String author = parser.nextText();
                                    Chapters coverChar = new Chapters();
                                    coverChar.level = -2;
                                    coverChar.title = author;
                                    list.add(coverChar);
                                } catch (XmlPullParserException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Without an item whose id is ncx there is no table of contents to read,
                        // so the stream ends with an error even if cover or author entries were
                        // found.
                        if (TextUtils.isEmpty(fileindex[0])){
                            emitter.onError(new Throwable("目录解析失败"));
                        }
                        else {
                            File contentFile = new File(indexFile.getParentFile() + "/" + fileindex[0]);
                            flags = new boolean[]{false, false,false};
                            if (ckeckFile(emitter, contentFile, "资源文件缺失")){
                            findStringXml(contentFile, (eventType, parser) -> {
                                String elname;
                                // The final call from findStringXml passes a null parser with
                                // END_DOCUMENT, so the name falls back to an empty string instead
                                // of dereferencing null.
                                if (parser == null)
                                    elname = "";
                                else elname = parser.getName();

                                if (eventType == XmlPullParser.START_TAG) {
                                    // docTitle, docAuthor and navPoint each open a new entry and
                                    // raise a flag, so a following text element fills that entry's
                                    // title.
                                    if (mDocTitle.equals(elname)) {
                                        flags[1] = true;
                                        current[0] = new Chapters();
                                        current[0].level = -1;
                                        list.add(current[0]);
                                    }  else if (mDocAuthor.equals(elname)) {
                                        flags[2] = true;
                                        current[0] = new Chapters();
                                        current[0].level = -2;
                                        list.add(current[0]);
                                    } else if (mNavPoint.equals(elname)) {
                                        flags[0] = true;
                                        index[0]++;
                                        current[0] = new Chapters();
                                        current[0].level = index[0];
                                        list.add(current[0]);
                                    } else if (flags[1] && mText.equals(elname)) {
                                        try {
                                            String bookName = parser.nextText();
                                            current[0].title = bookName;
                                        } catch (XmlPullParserException | IOException e) {
                                            current[0].title = "未知书名";
                                        }
                                    } else if (flags[2] && mText.equals(elname)) {
                                        try {
                                            String author = parser.nextText();
                                            current[0].title = author;
                                        } catch (XmlPullParserException | IOException e) {
                                            current[0].title = "未知作者";
                                        }
                                    } else if (flags[0] && mText.equals(elname)) {
                                        try {
                                            String cname = parser.nextText();
                                            current[0].title = cname;
                                        } catch (XmlPullParserException | IOException e) {
                                            current[0].title = "未知章节";
                                        }
                                    } else if (flags[0] && mContent.equals(elname)) {
                                        // The src is split at '#': "text/ch1.xhtml#sec2" gives
                                        // href "text/ch1.xhtml" and fragmentId "sec2"; with no
                                        // '#', fragmentId stays unset.
                                        String src = parser.getAttributeValue("", mSrc);
                                        String contentsrc[] = src.split("#");
                                        current[0].href = contentsrc[0];
                                        if (contentsrc.length > 1)
                                            current[0].fragmentId = contentsrc[1];
                                    }
                                } else if (eventType == XmlPullParser.END_TAG && mNavPoint.equals(elname)) {
                                    // Lowering the depth here makes the next sibling navPoint get
                                    // the same level as the one just closed.
                                    flags[0] = false;
                                    index[0]--;
                                } else if (eventType == XmlPullParser.END_TAG && mDocTitle.equals(elname)) {
                                    flags[1] = false;
                                } else if (eventType == XmlPullParser.END_TAG && mDocAuthor.equals(elname)) {
                                    flags[2] = false;
                                } else if (eventType == XmlPullParser.END_DOCUMENT) {
                                    // This is reached through the final END_DOCUMENT call and is
                                    // the only place the list is emitted.
                                    emitter.onNext(list);
                                    emitter.onComplete();
                                }
                            });
                        }
                        }
                    }
                }
            }
        }else{
            // The book must already be unpacked under PATH_EPUB_DECOMPRESSION; nothing here
            // extracts the .epub.
            emitter.onError(new Throwable("未找到该书籍"));
        }
    }

    /**
     * 使用Pull解析xml文件
     * @param file 需要解析的文件
     * @param callBackT 监听
     * @throws XmlPullParserException
     * @throws IOException
     */
    private static void findStringXml(File file, CallBackT<XmlPullParser> callBackT) throws XmlPullParserException, IOException {
        XmlPullParserFactory f = XmlPullParserFactory.newInstance();
        // Namespace awareness makes getName return local names, which is why the creator match
        // drops the "dc:" prefix.
        f.setNamespaceAware(true);
        FileInputStream fis = new FileInputStream(file);// 获得FileInputStream 对象
        try {
            XmlPullParser parser = f.newPullParser();
            // The input is read as UTF-8.
            parser.setInput(fis, "utf-8");// 为Pull 解释器设置要解释的XML 数据
            int eventType = parser.getEventType();// 获得事件类型
            // Every event except END_DOCUMENT goes to the callback, including the initial
            // START_DOCUMENT.
            while (eventType != XmlPullParser.END_DOCUMENT) {// 循环解释
                callBackT.doNext(eventType,parser);
                eventType = parser.next();
            }
        } finally {
            // The stream is closed in finally, so a parse exception passed on to loadBook does not
            // leave the file open.
            fis.close();// 关闭FileInputStream
        }
        // Sent only after parsing finishes without an exception, with a null parser, so callbacks
        // must not touch the parser for this event.
        callBackT.doNext(XmlPullParser.END_DOCUMENT,null);
    }

    /**
     * 检查文件是否存在
     * @param emitter
     * @param file 文件
     * @param msg 不存在的提示语句
     * @return
     */
    private static boolean ckeckFile(ObservableEmitter emitter, File file, String msg){
        if (!file.exists())
        emitter.onError(new Throwable(msg));
        // Emits onError when the file is missing and returns whether it exists, so callers just
        // skip further work on false.
        return file.exists();
    }

}
