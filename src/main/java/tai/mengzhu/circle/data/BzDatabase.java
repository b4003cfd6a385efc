/*
 * Wraps the bundled SQLite file data.db. openDatabase copies it out of the APK assets into the
 * app's databases directory on first use and then opens it. Each static query opens a connection,
 * reads rows from bzmodel or txmodel, collects the img column or whole DataModel rows, and closes
 * the cursor and database before returning. Paged queries take an offset and a row count that map
 * directly onto SQL LIMIT.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.DataModel;

/**
 * Queries over the bundled data.db; each static call opens its own connection through a
 * new instance.
 */
public class BzDatabase {
    /**
     * Writes isCollect into the collect column of the row whose id matches; both values are bound
     * as string arguments, and an id with no matching row updates nothing.
     */
    public static void updateCollect(int isCollect,long id) {
        BzDatabase dao = new BzDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getContext());
        database.execSQL("update bzmodel set collect = ? where id = ?", new String[]{""+isCollect,""+id});
        database.close();
    }

    public static ArrayList<DataModel> getOtherModels() {
        BzDatabase dao = new BzDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getContext());
        // LIMIT 60, 40 skips the first 60 matching rows and returns at most 40, so the result
        // holds rows 61 to 100 of the fixed type, or fewer if the table has fewer.
        Cursor data = database.rawQuery("select * from bzmodel where type  = '其他'  limit 60, 40",null);
        ArrayList<DataModel> models= new ArrayList<>();
        // moveToFirst is false on an empty result, so the method returns an empty list rather than
        // null.
        if(data.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.setId(data.getLong(data.getColumnIndex("id")));
                model.setCollect(data.getInt(data.getColumnIndex("collect")));
                model.setImg(data.getString(data.getColumnIndex("img")));
                models.add(model);
            } while (data.moveToNext());
        }
        data.close();
        database.close();
        return models;
    }

    public static ArrayList<String> getImagesByType(String type, int start,int page) {
        BzDatabase dao = new BzDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getContext());
        // start is the number of rows skipped and page is the most returned; e.g. start 20 and
        // page 10 give the 21st to 30th rows of that type.
        Cursor data = database.rawQuery("select * from bzmodel where type = ? limit ?,?",new  String[]{type, start+"",page+""});
        ArrayList<String> strings= new ArrayList<>();
        if(data.moveToFirst()) {
            do {
                String img = data.getString(data.getColumnIndex("img"));
                strings.add(img);
            } while (data.moveToNext());
        }
        data.close();
        database.close();
        return strings;
    }

    public static ArrayList<String> getRandomImages(int page) {
        BzDatabase dao = new BzDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getContext());
        // random() reorders the whole table on every call, so repeated calls return different sets
        // of up to page rows.
        Cursor data = database.rawQuery("select * from bzmodel order by random() limit ?",new  String[]{page+""});
        ArrayList<String> strings= new ArrayList<>();
        if(data.moveToFirst()) {
            do {
                String img = data.getString(data.getColumnIndex("img"));
                strings.add(img);
            } while (data.moveToNext());
        }
        data.close();
        database.close();
        return strings;
    }

    public static ArrayList<String> getImagesByTags(String tag, int posNow, int page) {
        BzDatabase dao = new BzDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getContext());
        // The tag is wrapped in % wildcards, so it matches anywhere inside the tags text, not only
        // a whole tag.
        Cursor data = database.rawQuery("select * from bzmodel where tags like ? limit ?,?",new  String[]{"%"+tag+"%",posNow+"",page+""});
        ArrayList<String> strings = new ArrayList<>();
        if(data.moveToFirst()) {
            do {
                String img = data.getString(data.getColumnIndex("img"));
                strings.add(img);
            } while (data.moveToNext());
        }
        data.close();
        database.close();
        return strings;
    }

    public static ArrayList<String> getTxImages(int posNow) {
        BzDatabase dao = new BzDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getContext());
        // The page size here is fixed at 50; only the offset comes from the caller.
        Cursor data = database.rawQuery("select * from txmodel  limit ?,50",new  String[]{posNow+""});
        ArrayList<String> strings = new ArrayList<>();
        if(data.moveToFirst()) {
            do {
                String img = data.getString(data.getColumnIndex("img"));
                strings.add(img);
            } while (data.moveToNext());
        }
        data.close();
        database.close();
        return strings;
    }

    /**
     * Returns an open handle that the caller must close, or null when the asset copy fails.
     */
    public SQLiteDatabase openDatabase(Context context){
        //获取应用自己的databases目录
        String pathStr=context.getDatabasePath("data.db").getParent();
        String filePath=pathStr+"/data.db";
        //看数据库文件是否存在，存在直接返回数据库
        File dataFile=new File(filePath);
        // Once copied, the file is reused as it is, so changes such as updateCollect persist
        // across calls.
        if(dataFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dataFile, null);
        }
        File pathFile=new File(pathStr);
        Log.i("test","pathStr="+pathFile);
        // mkdir creates only the last directory level, and its result is only logged.
        boolean flag=pathFile.mkdir();
        Log.i("test",flag?"创建成功":"创建失败");

        //不在就复制一个，然后打开
        try {
            //获取assets目录下的数据库文件
            InputStream inputStream = context.getAssets().open("data.db");
            Log.i("test",""+inputStream);
            //初始化要复制到的目标位置
            FileOutputStream fileOutputStream=new FileOutputStream(dataFile);
            //需要一个obj来承接读取的文件
            byte[] bytes=new byte[1024];
            int size;
            // Copies in 1024-byte chunks until read reports no more bytes.
            while ((size = inputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, size);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        } catch (IOException e) {
            //一旦有IO流问题就走下面
            e.printStackTrace();
            return null;
        }
        // After a successful copy the file exists, so this second call returns through the early
        // branch above.
        return openDatabase(context);
    }

}
