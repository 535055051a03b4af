/*
 * Stores region data locally and parses bundled JSON assets with Gson. Regions are read from and
 * written to "regions.json" in the app's private file area. That path is resolved through the
 * Context held by EnvistaDataManager, so the Context must be set first. getRegions produces an
 * empty Observable when the file is missing, unreadable or holds no regions.
 * RemoteEnvistaDataStore writes this file after each network load through saveRegionsToFile.
 * Pollutant and contact info come from assets, and a missing asset yields an object parsed from "{
 * }".
 */
package daltara.max.apiadapter.data.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import daltara.max.apiadapter.data.ContactsUsDataStore;
import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.data.EnvistaDataStore;
import daltara.max.apiadapter.models.ContactsUs;
import daltara.max.apiadapter.models.PollutantsInfo;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.utils.FileUtils;
import daltara.max.apiadapter.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Action1;

public class LocalFileEnvistaDataStore implements EnvistaDataStore, ContactsUsDataStore {

    @Override
    public Observable<Regions> getRegions() {
        LogUtil.e("Try Load from LocalFileEnvistaDataStore");

        // The source is set to this class's simple name so receivers can tell which store produced
        // the data; it is set again after parsing because Gson returns a new object.
        Regions regions=new Regions();
        regions.source = getClass().getSimpleName();

        Gson gson = new Gson();
        Context ctx = EnvistaDataManager.getInstance().getContext();
        File file = ctx.getFileStreamPath("regions.json");

        try {
            // If the file is missing, an empty file is created and nothing is read, so the check
            // below returns an empty Observable.
            if (!file.exists()) {
                file.createNewFile();
            }
            else {
                BufferedReader buff = new BufferedReader(new FileReader(file));
                regions = gson.fromJson(buff, Regions.class);

                regions.source = getClass().getSimpleName();
                buff.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
            // Any read or parse failure, such as malformed JSON, completes the Observable with no
            // items instead of emitting an error.
            return Observable.empty();
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.e(e.toString());
            return Observable.empty();
        }

        // Completes without emitting when no regions were loaded, e.g. right after the file was
        // created above.
        if (regions == null || regions.getRegions() == null || regions.getRegions().size() == 0)
            return Observable.empty();

        return Observable.just(regions)
                .doOnNext(new Action1<Regions>() {
                    @Override
                    public void call(Regions regions) {

                        LogUtil.e(regions.source + " received");

                    }
                });
    }

    /**
     * Serializes the regions as JSON over the whole file. Returns false only when an IOException
     * occurs.
     */
    public Boolean saveRegionsToFile (Regions regions) {
        boolean isSuccess = true;
        Gson gson = new Gson();
        String json = gson.toJson(regions);
        Context ctx = EnvistaDataManager.getInstance().getContext();
        File file = ctx.getFileStreamPath("regions.json");

        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates any earlier content, so the file holds only the latest
            // save.
            FileOutputStream stream=new FileOutputStream(file);
            stream.write(json.getBytes());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
            isSuccess = false;
        }
        return isSuccess;

    }

    public PollutantsInfo getPollutantsInfo(Context context) {
        LogUtil.e("start");

        // When the "pollutants_info" asset yields null or an empty string, "{ }" makes Gson return
        // a PollutantsInfo with default field values rather than null.
        String json = FileUtils.getAssetJsonData(context, "pollutants_info");
        if (json == null || json.isEmpty())
            json = "{ }";

        // For this non-generic class, the TypeToken type is equivalent to PollutantsInfo.class.
        Type type = new TypeToken<PollutantsInfo>(){}.getType();
        Gson gson = new Gson();

        PollutantsInfo pollutantsInfo = gson.fromJson(json, type);
        LogUtil.e("finish");
        return pollutantsInfo;
    }


    public boolean savePollutantsInfo(Context context, PollutantsInfo pollutantsInfo) {
        LogUtil.e("start");
        boolean isSuccess = true;
        Gson gson = new Gson();
        String json = gson.toJson(pollutantsInfo);
        Context ctx = EnvistaDataManager.getInstance().getContext();
        // Writes to a different name than the "pollutants_info" asset that getPollutantsInfo
        // reads, so a save is not read back by that method.
        File file = ctx.getFileStreamPath("pollutants_info_test_save");

        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream stream=new FileOutputStream(file);
            stream.write(json.getBytes());
            stream.close();
            LogUtil.e("finish");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
            isSuccess = false;
        }
        // Logs the success flag together with the full JSON that was written.
        LogUtil.e(String.format(" saved: %s : %s ",  isSuccess, json));
        return isSuccess;

    }

    @Override
    public ContactsUs getContactsUsInfo() {
        // Uses the same fallback as the pollutant info: no asset text gives an object parsed from
        // "{ }".
        String json = FileUtils.getAssetJsonData(EnvistaDataManager.getInstance().getContext(), "contacts_us");
        if (json == null || json.isEmpty())
            json = "{ }";

        Type type = new TypeToken<ContactsUs>(){}.getType();
        Gson gson = new Gson();

        return gson.fromJson(json, type);
    }
}
