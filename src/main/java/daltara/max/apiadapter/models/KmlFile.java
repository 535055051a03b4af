/*
 * Fetches map overlay files for a given pollId and saves them in the app's private files
 * directory, using one of two routes. The FTP route logs in with credentials from string
 * resources, lists a per-id "GFS" directory and saves the first non-JSON file it finds as
 * MaxFlowGFS.kml. downloadTask runs that route off the main thread. The HTTP route scrapes an
 * index page under KML_MOBILE with Jsoup and enqueues one Retrofit download for each .kml or .png
 * link. It writes each body to disk through writeResponseBodyToDisk, then hands the saved file to
 * the listener.
 */
package daltara.max.apiadapter.models;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import daltara.max.apiAdapterMaxModule.R;
import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.FileUtils;
import daltara.max.apiadapter.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KmlFile {
    /**
     * Receives a buffered stream over one saved file. The HTTP route calls it once per successful
     * download, so a page with one .kml and one .png link triggers it twice, and the caller must
     * close each stream.
     */
    public interface KmlFileReceivedListener {
        void onKmlFileReceivedListener(InputStream in);
    }

    /**
     * Runs the blocking FTP download on AsyncTask's background thread and ignores the execute
     * arguments.
     */
    public static class downloadTask extends AsyncTask<String, Void, String> {
        private Context context;
        private int pollId;

        public downloadTask(Context context, int pollId) {
            this.context = context;
            this.pollId = pollId;
        }

        @Override
        protected String doInBackground(String... strings) {
            getFtpKmlFile(context, pollId);
            // Returned every time, because getFtpKmlFile catches all exceptions itself and reports
            // nothing back.
            return new String("Download Successful");
        }
    }

    /**
     * Blocking, so it must not run on the main thread. Failures, including a missing directory,
     * are only printed, and the finally block logs out and disconnects whenever the session is
     * still connected.
     */
    public static void getFtpKmlFile(Context context, int pollId) {
        LogUtil.e("Download kml Start " + Calendar.getInstance());
        FTPClient ftpClient = new FTPClient();
        try {
            ftpClient.connect(context.getString(R.string.FtpHost));
            ftpClient.login(context.getString(R.string.FtpUser), context.getString(R.string.FtpPassword));
            ftpClient.listDirectories();
            ftpClient.listFiles();
            ftpClient.listNames();
            // Passive mode only affects data connections opened after this point, so it governs
            // the filtered listing and the retrieval below.
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.printWorkingDirectory();
            String dirName = Const.FtpApi.getDirNameByPollId(pollId) + "GFS";
            // Keeps regular files whose names do not contain ".json", so directories and JSON
            // files are skipped.
            FTPFile[] mlsdListing = ftpClient.listFiles(dirName, new FTPFileFilter() {
                @Override
                public boolean accept(FTPFile file) {
                    if (file.isFile()) {
                        String name = file.getName();
                        return !name.contains(".json");
                    } else {
                        return false;
                    }
                }
            });
            ftpClient.changeWorkingDirectory(dirName);
            ftpClient.listFiles();
            ftpClient.listNames();

            String remoteFileName = null;
            for (FTPFile ftpFile : mlsdListing) {
            }
            // Takes whichever matching file the server listed first. With an empty listing this
            // indexing throws, and the generic catch below prints it.
            remoteFileName = mlsdListing[0].getName();

            // The local name is fixed, so each run overwrites the previous download whatever the
            // remote file was called.
            File downloadFile1 = new File(context.getFilesDir(), "MaxFlowGFS.kml");
            OutputStream outputStream1 = new BufferedOutputStream(new FileOutputStream(downloadFile1));
            boolean success = ftpClient.retrieveFile(remoteFileName, outputStream1);
            // Closed before success is checked, so buffered bytes reach the file either way.
            outputStream1.close();

            if (success) {
                LogUtil.e("FTP File #1 has been downloaded successfully.");
            } else {
                LogUtil.e("FTP File #1 has NOT been downloaded !!!");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.e("Download kml Stop " + Calendar.getInstance());
    }

    /**
     * Returns at once, because the page fetch runs on a new thread. Each file download is enqueued
     * separately, so downloads can finish in any order.
     */
    public static void getFtpKmlFile(final Context context, final int pollId, final KmlFileReceivedListener kmlFileReceivedListener) {
        new Thread(new Runnable() {
            public void run() {
                String base_url = EnviApi.getApiEndpoint();
                base_url = base_url.replace("https", "http");

                base_url = base_url.replace(":44301","");

                boolean isKml = Const.FtpApi.isKml(pollId);


                String dirName = "KML_MOBILE/" + Const.FtpApi.getDirNameByPollId(pollId)+"/";
                // Plain concatenation with no separator, so the endpoint must already end with
                // "/".
                String dirUrl = base_url+dirName;

                try {
                    LogUtil.e("trying to download "+new URL(dirUrl));

                    Document dirDocument = Jsoup.connect(dirUrl).get();
                    LogUtil.e("mBlogDocument: "+dirDocument.toString());
                    // Collects every element carrying an href, including navigation links; the
                    // test below keeps only .kml and .png ones.
                    Elements links = dirDocument.getElementsByAttribute("href");
                    List<File> downloadFileList = new ArrayList<>();
                    for (Element link : links) {

                        String relHref = link.attributes().get("href");

                        // A substring test, so a name such as "a.kml.bak" also passes.
                        if(  relHref.contains(".kml") || relHref.contains(".png") )
                        {


                            String[] fileNames = relHref.split("/");
                            // Takes the last path segment, so "/KML_MOBILE/X/a.kml" gives "a.kml".
                            // Links with the same last segment write to the same local file.
                            final String fileName = fileNames[fileNames.length - 1];

                            final File downloadFile = new File(context.getFilesDir(), fileName );
                            downloadFileList.add(downloadFile);

                            // Built from base_url plus the raw href, without resolving it against
                            // dirUrl.
                            final URL url = new URL(base_url+relHref);

                            LogUtil.e("trying to download "+url);


                            Log.d("Api call", "call =  getString");
                            Call<ResponseBody> downloadCall = ApiClient.getApi().getString(url.toString());
                            downloadCall.enqueue(new Callback<ResponseBody>() {

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {


                                            boolean result = writeResponseBodyToDisk(context, downloadFile, response.body());
                                            if (result) {
                                                LogUtil.e("FTP File " + url + " downloaded OK to " + downloadFile + "  " + DateUtils.dateToString(Calendar.getInstance().getTime(), "HH:mm:ss"));
                                            } else {
                                                LogUtil.e("FTP File " + url + " has NOT been downloaded !!!");
                                            }
                                        }

                                        // Runs for every successful response, even when the body
                                        // was null or writing failed. If the file was never
                                        // created, a FileNotFoundException is raised and only
                                        // printed.
                                        try {
                                            kmlFileReceivedListener.onKmlFileReceivedListener(new BufferedInputStream(new FileInputStream(downloadFile)));
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Non-successful responses are logged, and the listener is
                                        // not called for them.
                                        LogUtil.e("getString NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                                    }


                                }


                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable e) {

                                    // Network failures are only logged, and the listener is not
                                    // notified.
                                    LogUtil.e("getString " + e.getMessage() + " " + call.request().url() + " " + e.toString());
                                    e.printStackTrace();

                                }
                            });

                        }
                    }

                } catch (IOException ex) {
                    // If the index page cannot be fetched or parsed, the thread ends with no
                    // downloads and no callback.
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Streams the body into downloadFile in 4096-byte chunks, replacing any existing content.
     */
    private static boolean writeResponseBodyToDisk(Context context, File downloadFile, ResponseBody body) {
        try {

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;


                inputStream = body.byteStream();
                outputStream = new FileOutputStream(downloadFile);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        LogUtil.e("file download: " + downloadFile + " size:" + FileUtils.getStringSizeLengthFile(fileSizeDownloaded));
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                }
                outputStream.flush();
                // Returns true only after end of stream and a flush. If closing a stream then
                // throws, the outer catch changes the result to false.
                return true;
            } catch (IOException e) {
                // A read or write error returns false and leaves the partly written file on disk.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
