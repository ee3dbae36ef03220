/*
 * Keeps a record of user ids and game-role details in a file named per package and channel type,
 * under a directory on external storage. A separate flag file holds one switch value. Callers get
 * the singleton, gather fields with collectInfo, then call saveInfo, which does the file work on a
 * TaskRunner thread. A new uid is appended as a QkBegin…QkEnd block after the existing text. A
 * known uid can instead have its name and role fields rewritten through getCacheList and
 * saveCacheList2Internal. pendingInfo, loadedContent and the writing flag are instance state
 * shared across these steps.
 */
package com.evdatia.utility;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evdatia.entity.UserCacheInfo;
import com.evdatia.ex.ExUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * User cache Utils
 */
public class UserCacheUtils {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static UserCacheUtils instance;
    private static final String lineBreak = "\r\n";
    private static final String logTag = "BaseLib Cu";
    private static Context appContext = null;
    private static String cacheDir = "";
    private String cacheFileName = "";
    private String flagFileName = "";
    private static final String switchFlagKey = "switchToQkGame";
    /**
     * Holds the text from the last read by getCacheList or saveInfo, and is overwritten on every
     * read.
     */
    private String loadedContent = "";
    /**
     * Builds up across collectInfo calls and is never reset. For example, collectInfo("7","a",…)
     * followed by collectInfo("7","",…) still leaves userName "a".
     */
    private UserCacheInfo pendingInfo = new UserCacheInfo();
    /**
     * Set true by the background task, and every exit path of that task clears it, including the
     * clear in appendToFile.
     */
    private Boolean writing = false;

    /**
     * Get instance
     * @param context   context
     * @return the shared instance, or null when context is null
     */
    public static UserCacheUtils getInstance(Context context) {

        if (instance == null) {
            synchronized (UserCacheUtils.class) {
                if (instance == null) {
                    // A null context only matters before the first instance exists. After that the
                    // stored instance is returned whatever is passed.
                    if (context == null) {
                        Log.e(logTag, "Context is null");
                        return null;
                    }

                    // cacheDir is static and set only here, before instance is published, so no
                    // thread sees the instance without it. Before the first successful
                    // getInstance, file calls see the empty string.
                    cacheDir = Environment.getExternalStorageDirectory() + File.separator + "UcQkDir";
                    instance = new UserCacheUtils(context);
                }
            }
        }

        return instance;
    }

    /**
     * 构造方法
     */
    private UserCacheUtils(Context context) {

        appContext = context.getApplicationContext();
        // With package com.example.game and channel type 3, this gives
        // com.example.game.qkui.3.txt.
        cacheFileName = appContext.getPackageName() + ".qkui." + AppConfig.getInstance().getChannelType() + ".txt";
        flagFileName = appContext.getPackageName() + ".qkflag." + AppConfig.getInstance().getChannelType() + ".txt";
    }

    /**
     * Collect user info
     * @param uid           Uid
     * @param userName      UserName
     * @param gameRoleID    GameRoleID
     * @param gameRoleName  GameRoleName
     * @param extraParams   ExtraParams
     */
    public final void collectInfo(String uid, String userName, String gameRoleID, String gameRoleName, String extraParams) {

        // Without a uid, pendingInfo is left unchanged.
        if (TextUtils.isEmpty(uid)) {
            Log.e(logTag, "sci but uid is empty error");
            return;
        }

        this.pendingInfo.setUid(uid);
        if (!TextUtils.isEmpty(userName)) { this.pendingInfo.setUserName(userName); }
        if (!TextUtils.isEmpty(gameRoleID)) { this.pendingInfo.setGameRoleID(gameRoleID); }
        if (!TextUtils.isEmpty(gameRoleName)) { this.pendingInfo.setGameRoleName(gameRoleName); }
        if (!TextUtils.isEmpty(extraParams)) { this.pendingInfo.setExtraParams(extraParams); }
    }

    /**
     * Save collected info
     */
    public final void saveInfo(final Boolean isOverlap) {
        // The check runs on the caller's thread before the task is queued, so a save made during a
        // write is dropped, not deferred.
        if (this.writing) return;

        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    writing = true;
                    if (TextUtils.isEmpty(pendingInfo.getUid())) {
                        writing = false;
                        return;
                    }

                    // hasUid also returns true for a blank uid, so such a uid never reaches the
                    // append branch.
                    if (!hasUid(pendingInfo.getUid())) {

                        // The old text is read and the file deleted, then old text plus the new
                        // block goes through appendToFile. The rewritten file therefore holds one
                        // encrypted write.
                        loadedContent = FileStore.readText(cacheDir, cacheFileName);
                        FileStore.delete(cacheDir, cacheFileName);

                        String originInfo = buildInfoBlock(pendingInfo.getUid() ,pendingInfo.getUserName(), pendingInfo.getGameRoleID(),
                                pendingInfo.getGameRoleName(), pendingInfo.getExtraParams());

                        String newInfo = loadedContent + lineBreak + originInfo;
                        appendToFile(newInfo);
                    } else {

                        // A uid that is already stored, with isOverlap false, leaves the file as
                        // it is.
                        if (!isOverlap) {
                            writing = false;
                            return;
                        }

                        String userUid = pendingInfo.getUid().trim().replaceAll(lineBreak, "");
                        List<UserCacheInfo> cacheInfoList = getCacheList();

                        for (UserCacheInfo cacheInfo: cacheInfoList) {
                            // Only userName, gameRoleID and gameRoleName are replaced, and the
                            // stored extraParams is kept. The whole list is then rewritten.
                            if (cacheInfo.getUid().trim().replaceAll(lineBreak, "").equals(userUid)) {

                                cacheInfo.setUserName(pendingInfo.getUserName());
                                cacheInfo.setGameRoleID(pendingInfo.getGameRoleID());
                                cacheInfo.setGameRoleName(pendingInfo.getGameRoleName());

                                saveCacheList2Internal(cacheInfoList);
                                writing = false;
                                return;
                            }
                        }

                        writing = false;
                    }
                } catch (Exception ex) {
                    writing = false;
                    ExUtils.printThrowableInfo(ex);
                }

            }
        });
    }
    /**
     * 获取描述区块
     * @param uid           Uid
     * @param userName      UserName
     * @param gameRoleID     GameRoleID
     * @param gameRoleName  GameRoleName
     * @param extraParams   ExtraParams
     * @return the text block describing one user
     */
    public static String buildInfoBlock(String uid, String userName, String gameRoleID, String gameRoleName, String extraParams) {

        // For uid "7" and userName "a" this yields "QkBegin\r\nuid:7\r\nuserName:a\r\n…QkEnd\r\n",
        // and a null field is written as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("QkBegin" + lineBreak);
        sb.append("uid" + ":" + uid).append(lineBreak);
        sb.append("userName" + ":" + userName).append(lineBreak);
        sb.append("gameRoleID" + ":" + gameRoleID).append(lineBreak);
        sb.append("gameRoleName" + ":" + gameRoleName).append(lineBreak);
        sb.append("extraParams" + ":" + extraParams).append(lineBreak);
        sb.append("QkEnd" + lineBreak);

        return sb.toString();
    }

    /**
     * Check uid exists
     * @param uid       Uid
     * @return true if the uid is cached or illegal
     */
    public final Boolean hasUid(String uid) {

        try {
            // Uses the same trim and CRLF stripping that parsing applies, so " 7\r\n" matches a
            // stored "7".
            String userUid = uid.trim().replaceAll(lineBreak, "");
            // A blank uid counts as present, so saveInfo never appends it.
            if (userUid == null || TextUtils.isEmpty(userUid)) {
                Log.e(logTag, "iue but uid is illegal, return");
                return true;
            }

            List<UserCacheInfo> cacheInfos = getCacheList();
            // A null or empty list, from a missing or unreadable file, means the uid is not
            // stored.
            if (cacheInfos == null || cacheInfos.size() <= 0) {
                return false;
            }

            for (UserCacheInfo cacheInfo: cacheInfos) {
                if (cacheInfo.getUid().trim().replaceAll(lineBreak, "").equals(userUid)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            writing = false;
            ExUtils.printThrowableInfo(ex);
        }

        return false;
    }

    /**
     * Append information to file
     * @param cacheContent      CacheContent
     */
    public final void appendToFile(String cacheContent) {

        try {

            File cacheFile = FileStore.getFile(cacheDir, cacheFileName);
            // Opens in append mode, and each call encrypts its own argument. saveInfo and
            // saveCacheList2Internal delete the file first, so after their write the file holds a
            // single encrypted payload.
            FileOutputStream fos = new FileOutputStream(cacheFile, true);
            fos.write(Cipher.encrypt(cacheContent, CryptoKeys.getKey()).getBytes("UTF-8"));
            fos.close();

            writing = false;

        } catch (Exception ex) {
            writing = false;
            ExUtils.printThrowableInfo(ex);
        }
    }

    /**
     * Save cache list object into internal
     * @param cacheInfoList             CacheList object
     */
    public void saveCacheList2Internal(List<UserCacheInfo> cacheInfoList) {

        // An empty list returns without deleting, so the existing file is untouched.
        if (cacheInfoList.size() <= 0) {
            return;
        }

        FileStore.delete(cacheDir, cacheFileName);
        String cacheContent = "";

        for (UserCacheInfo cacheInfo: cacheInfoList) {

            String originInfo = buildInfoBlock(cacheInfo.getUid() ,cacheInfo.getUserName(), cacheInfo.getGameRoleID(),
                    cacheInfo.getGameRoleName(), cacheInfo.getExtraParams());

            // Each block is preceded by CRLF, the same layout saveInfo produces.
            cacheContent += (lineBreak + originInfo);
        }

        appendToFile(cacheContent);
    }

    /**
     * Get the cache list
     * @return the cached users, or null when nothing could be read
     */
    public List<UserCacheInfo> getCacheList() {

        try {

            List<UserCacheInfo> cacheInfoList = new ArrayList<UserCacheInfo>();

            loadedContent = FileStore.readText(cacheDir, cacheFileName);
            if (TextUtils.isEmpty(loadedContent)) {
                Log.d(logTag, "gcl return null");
                return null;
            }

            UserCacheInfo cacheInfo = null;
            // Splitting on "\n" leaves a trailing "\r" on each line, which the trim() calls below
            // remove.
            String[] contentLine = loadedContent.split("\n");

            for (String line: contentLine) {

                // The QkBegin and QkEnd marker lines are skipped. Field lines start with their
                // name, so a value may contain those letters.
                if (line.startsWith("Qk")) {
                    continue;
                }

                // A uid line starts a new entry, and any earlier entry that never reached its
                // extraParams line is dropped.
                if (line.startsWith("uid")) {

                    cacheInfo = new UserCacheInfo();
                    // Takes the text after the first colon, so values may contain colons, e.g.
                    // "extraParams:a:b" gives "a:b".
                    String uid = line.substring(line.indexOf(":") + 1, line.length());
                    cacheInfo.setUid(uid.trim().replaceAll(lineBreak, ""));

                } else if (line.startsWith("userName")) {

                    if (cacheInfo != null) {
                        String userName = line.substring(line.indexOf(":") + 1, line.length());
                        cacheInfo.setUserName(userName.trim().replaceAll(lineBreak, ""));
                    }

                } else if (line.startsWith("gameRoleID")) {

                    if (cacheInfo != null) {
                        String gameRoleID = line.substring(line.indexOf(":") + 1, line.length());
                        cacheInfo.setGameRoleID(gameRoleID.trim().replaceAll(lineBreak, ""));
                    }

                } else if (line.startsWith("gameRoleName")) {

                    if (cacheInfo != null) {
                        String gameRoleName = line.substring(line.indexOf(":") + 1, line.length());
                        cacheInfo.setGameRoleName(gameRoleName.trim().replaceAll(lineBreak, ""));
                    }

                } else if (line.startsWith("extraParams")) {

                    // The extraParams line completes an entry. Only entries that reach it are
                    // added to the list.
                    if (cacheInfo != null) {
                        String extraParams = line.substring(line.indexOf(":") + 1, line.length());
                        cacheInfo.setExtraParams(extraParams.trim().replaceAll(lineBreak, ""));

                        cacheInfoList.add(cacheInfo);
                        cacheInfo = null;
                    }
                }
            }

            return cacheInfoList;
        } catch (Exception ex) {
            ExUtils.printThrowableInfo(ex);
            return null;
        }
    }

    /**
     * Get switch Flag
     * @return the stored flag, "0" when unset
     */
    public final String getSwitchFlag() {

        String flagValue = FileStore.readValue(cacheDir, flagFileName, switchFlagKey);
        // A missing or empty value reads as "0".
        if (TextUtils.isEmpty(flagValue)) { flagValue = "0"; }

        return flagValue;
    }

    /**
     * Set switch flag
     * @param switchToQuickGame     以快游戏为主
     */
    public final void setSwitchFlag(String switchToQuickGame) {
        // Stores the given string as it is under switchFlagKey in the flag file.
        FileStore.writeValue(cacheDir, flagFileName, switchFlagKey, switchToQuickGame);
    }
}
