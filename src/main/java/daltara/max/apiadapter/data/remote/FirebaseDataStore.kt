/*
 * Fetches a pollutants JSON document from Firebase Storage into app-private storage and turns it
 * into a PollutantsInfo with Gson. Both entry points first ask for the download URL of the
 * flavor-specific object. When that lookup fails, they retry with the shared baseFiles object,
 * then write whichever one is found into the same local file. The blocking overload waits on a
 * latch and parses the file afterwards, while the callback overload parses inside the download's
 * completion listener and hands the result over. The two share only the file name in filesDir, so
 * concurrent calls write the same file.
 */
package daltara.max.apiadapter.data.remote

import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import daltara.max.apiadapter.EnviApi
import daltara.max.apiadapter.data.PollutantsInfoDataStore
import daltara.max.apiadapter.models.PollutantsInfo
import daltara.max.apiadapter.utils.LogUtil
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * A Kotlin object, so a single instance serves every caller and holds no state between calls; all
 * data lives in locals and the cached file.
 */
object FirebaseDataStore: PollutantsInfoDataStore {
    override fun getX(): Any {
        TODO("not implemented")
    }

    /**
     * @param context Context
     * @return PollutantsInfo Download from firebase storage
     * @throws IOException File exceptions
     */
    @Throws(IOException::class)
    override fun getPollutantsInfo(context: Context): PollutantsInfo {
        // The callback overload uses the same file name, so a copy it saved is what this method
        // reads when its own download fails.
        val jsonFile = File(context.filesDir, "pollutants_info_firebase.json")
        LogUtil.d("Try Download")
        // Get a reference to the storage service, using the default Firebase App
        val firebaseStorage = FirebaseStorage.getInstance()
        // A var because the failure listener replaces it with the baseFiles reference; listeners
        // that run later, including the logging in the completion listener, see whichever
        // reference was assigned last.
        var storageRef = firebaseStorage
            .reference.child(EnviApi.getFlavor() + "/pollutants_info.json")
        // The download runs asynchronously; the file is read once it is done or both paths have
        // failed, so this must not be called on the main thread, where the listeners run.
        val downloadDone = CountDownLatch(1)
        // downloadUrl only resolves the object's URL; the file itself is fetched afterwards by
        // getFile on the reference, and the returned URI is only logged.
        var downloadUrlTask = storageRef.downloadUrl
        downloadUrlTask
            // onFailureListener not succeeded
            .addOnFailureListener { exception ->
                LogUtil.e("Download URL OnFailure: " + storageRef.path
                            + " -- " + exception)
                // Try baseFiles
                storageRef = firebaseStorage
                    .reference.child("baseFiles/pollutants_info.json")
                // Fallback: a download starts only when the baseFiles URL also resolves; if that
                // lookup fails, the latch is released below, so await returns and the previously
                // saved file, if any, is parsed.
                storageRef.downloadUrl.addOnSuccessListener {
                    val downloadTask = storageRef.getFile(jsonFile)
                    downloadTask
                        .addOnProgressListener {
                            //'it' is TaskSnapshot
                            val progress: Double = (100.0 * it.bytesTransferred) / it.totalByteCount
                        }
                        .addOnFailureListener {
                            LogUtil.e("Download " + storageRef.path + " OnFailure " + it.message)
                        }
                        .addOnCompleteListener {
                            LogUtil.e("Download " + storageRef.path + " OnComplete isSuccessful: " + it.isSuccessful)
                            if(it.isSuccessful) {
                            }
                            // Counted down whether the download succeeded or not, so each path
                            // through the fallback releases the waiting thread exactly once.
                            downloadDone.countDown()
                        }
                }.addOnFailureListener { downloadDone.countDown() }
            }
            .addOnSuccessListener { uri ->
                LogUtil.e("Download URL OnSuccess: " + storageRef.path + " -- " + uri)
                // getFile writes the flavor-specific object into jsonFile in place.
                val downloadTask = storageRef.getFile(jsonFile)
                downloadTask
                    .addOnProgressListener {
                        //'it' is TaskSnapshot
                        val progress: Double = (100.0 * it.bytesTransferred) / it.totalByteCount
                    }
                    .addOnFailureListener {
                        LogUtil.e("Download file OnFailure " + it.message)
                    }
                    .addOnCompleteListener {
                        LogUtil.e("Download file OnComplete isSuccessful: " + it.isSuccessful)
                        // The only countDown on the primary path; it runs whether getFile
                        // succeeded or failed.
                        downloadDone.countDown()
                    }
            }
            .addOnCompleteListener {
                LogUtil.e("Download URL OnComplete isSuccessful: " + it.isSuccessful + " -- " + storageRef.path +
                 " -- " + it.exception)
                // Request the download URL again from the current reference
                if (!it.isSuccessful) {
                    downloadUrlTask = storageRef.downloadUrl
                }
            }
        // After a failed download this reads the previous copy; FileReader throws a
        // FileNotFoundException, which is an IOException, when there is none.
        downloadDone.await()
        // An anonymous TypeToken subclass captures PollutantsInfo as a reflective Type for Gson.
        val type = object : TypeToken<PollutantsInfo>() {}.type
        val reader = FileReader(jsonFile)
        // The whole file is parsed into a JSON tree before conversion, so malformed content fails
        // here, before Gson maps any fields.
        val data = JsonParser().parse(reader)
        reader.read()
        val jsonReader = JsonReader(reader)
        // Gson builds the PollutantsInfo from the tree parsed above rather than from the reader.
        return Gson().fromJson(data, type)
    }

    /**
     * @param context Context
     * @param callback receives the PollutantsInfo downloaded from firebase storage asynchronously
     */
    fun getPollutantsInfo(context: Context, callback: (PollutantsInfo) -> Unit) {
        // Created empty when absent so getFile has an existing target; this method never parses an
        // empty file, because parsing happens only after a successful download.
        val jsonFile = File(context.filesDir, "pollutants_info_firebase.json")
        if (!jsonFile.exists()) {
            jsonFile.createNewFile()
        }
        // Get a reference to the storage service, using the default Firebase App
        LogUtil.e("FirebaseStorage.getInstance() Download")
        val firebaseStorage = FirebaseStorage.getInstance()
        // Starts at the flavor-specific path, e.g. a flavor of "demo" gives
        // "demo/pollutants_info.json"; it is reassigned to the baseFiles path if its URL lookup
        // fails.
        var storageRef = firebaseStorage
            .reference.child(EnviApi.getFlavor() + "/pollutants_info.json")
        // Returns at once; results arrive only through the listeners below, so the callback fires
        // after this method has returned.
        storageRef.downloadUrl
            // onFailureListener not succeeded
            .addOnFailureListener { exception ->
                LogUtil.e("Download URL OnFailure: " + storageRef.path
                            + " -- " + exception)
                // Try baseFiles
                storageRef = firebaseStorage
                    .reference.child("baseFiles/pollutants_info.json")
                // No failure listener is attached here, so if the baseFiles lookup fails too, the
                // log line above is the only trace and no download starts.
                storageRef.downloadUrl.addOnSuccessListener {
                    LogUtil.e("Download file started: " + storageRef.path)
                    val downloadTask = storageRef.getFile(jsonFile)
                    downloadTask
                        .addOnProgressListener {
                            //'it' is TaskSnapshot
                            val progress: Double = (100.0 * it.bytesTransferred) / it.totalByteCount
                            // Percentage of bytes received, e.g. 512 of 2048 bytes gives 25.0 %.
                            LogUtil.e("Download " + storageRef.path + " -- " + progress + " %")
                        }
                        .addOnFailureListener {
                            LogUtil.e("Download " + storageRef.path + " OnFailure " + it.message)
                        }
                        .addOnSuccessListener {
                            LogUtil.e("Download " + storageRef.path + " OnSuccess")
                        }
                        .addOnCompleteListener {
                            LogUtil.e("Download " + storageRef.path + " OnComplete isSuccessful: " + it.isSuccessful)
                            // Parsing and the callback happen only on a successful download; a
                            // failed download ends with the log lines alone.
                            if(it.isSuccessful) {
                                LogUtil.e("Download " + storageRef.path + " OnComplete : " + it.result)
                                val type = object : TypeToken<PollutantsInfo>() {}.type
                                val reader = FileReader(jsonFile)
                                val json = JsonParser().parse(reader)
                                val pollutantsInfo = Gson().fromJson<PollutantsInfo>(json, type)
                                // Invoked at most once per call, after the whole file has been
                                // read, on the thread that runs the Task listeners, which by
                                // default is the main thread.
                                callback(pollutantsInfo)
                            }
                        }
                }
            }
            .addOnSuccessListener { uri ->
                LogUtil.e("Download URL OnSuccess: " + storageRef.path + " -- " + uri)
                LogUtil.e("Download file started: " + storageRef.path)
                // Same steps as the fallback branch, but for the flavor-specific object; the
                // success and failure listeners of the first lookup exclude each other, so only
                // one branch starts a download per call.
                val downloadTask = storageRef.getFile(jsonFile)
                downloadTask
                    .addOnProgressListener {
                        //'it' is TaskSnapshot
                        val progress: Double = (100.0 * it.bytesTransferred) / it.totalByteCount
                        LogUtil.e("Download " + storageRef.path + " -- " + progress + " %")
                    }
                    .addOnFailureListener {
                        LogUtil.e("Download " + storageRef.path + " OnFailure " + it.message)
                    }
                    .addOnSuccessListener {
                        LogUtil.e("Download " + storageRef.path + " OnSuccess")
                    }
                    .addOnCompleteListener {
                        LogUtil.e("Download " + storageRef.path + " OnComplete isSuccessful: " + it.isSuccessful)
                        if(it.isSuccessful) {
                            LogUtil.e("Download " + storageRef.path + " OnComplete : " + it.result)
                            val type = object : TypeToken<PollutantsInfo>() {}.type
                            val reader = FileReader(jsonFile)
                            val json = JsonParser().parse(reader)
                            val pollutantsInfo = Gson().fromJson<PollutantsInfo>(json, type)
                            callback(pollutantsInfo)
                        }
                    }
            }
            .addOnCompleteListener {
                // Logging only; it runs after the success or failure listener of the URL lookup,
                // and storageRef may already point at baseFiles by then.
                LogUtil.e("Download URL OnComplete isSuccessful: " + it.isSuccessful + " -- " + storageRef.path +
                            " -- " + it.exception)

            }
    }
}
