/*
 * Loads list data from a JSON file in the app's assets on a background AsyncTask and passes the
 * parsed result to a callback. loadData starts a MyLoadTask only when no load is in progress. The
 * task sets the shared isLoading flag in onPreExecute and clears it when it finishes or is
 * cancelled. The background step reads the asset named by the request URL and passes its text to
 * the DataParser. It always returns a non-null response stamped with the request's refresh flag.
 */
package com.calvabex.caipu.bean;

import android.content.Context;
import android.os.AsyncTask;

import com.library.mvp.list.data.DataParser;
import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.DataSource;
import com.library.mvp.list.data.request.DataRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocalDataSource implements DataSource {
    protected Context context;
    protected AtomicBoolean isLoading = new AtomicBoolean(false);
    protected DataParser dataParser;
    protected MyLoadTask task;

    public LocalDataSource(Context context, DataParser parser) {
        this.context = context;
        this.dataParser = parser;
    }

    @Override
    public boolean isLoadData() {
        return isLoading.get();
    }

    @Override
    public void cancelLoadData(Object tag) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    @Override
    public void loadData(DataRequest request, LoadDataCallback callback) {
        String url = request.getUrl();
        // A request that arrives while another load runs is dropped, and its callback never hears
        // back. AsyncTask runs onPreExecute on the calling thread before executeOnExecutor
        // returns, so the flag is already true for the next call.
        if (!isLoadData()) {
            task = new MyLoadTask(callback);
            task.refresh = request.isRefresh();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
    }

    class MyLoadTask extends AsyncTask<String, String, DataResponse> {
        LoadDataCallback callback;
        boolean refresh;

        public MyLoadTask(LoadDataCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading.set(true);
            callback.onPreLoad();
        }

        @Override
        protected DataResponse doInBackground(String... strings) {
            String url = strings[0];
            String json = null;
            DataResponse dataResponse = null;
            try {
                json = getJsonFromAssets(context, url);
                dataResponse = dataParser.parse(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A parser that returns null or an asset that can't be read both become an
            // unsuccessful response, so onLoadFinish never receives null.
            if (dataResponse == null) {
                dataResponse = new DataResponse();
                dataResponse.setSuccess(false);
            }
            dataResponse.setRefresh(refresh);
            return dataResponse;
        }

        @Override
        protected void onPostExecute(DataResponse dataResponse) {
            super.onPostExecute(dataResponse);
            callback.onLoadFinish(dataResponse);
            isLoading.set(false);
        }

        // onPostExecute is skipped after cancel, so release the loading flag here
        @Override
        protected void onCancelled() {
            super.onCancelled();
            isLoading.set(false);
        }

        String getJsonFromAssets(Context context, String url) throws IOException {
            InputStream inputStream = context.getResources().getAssets().open(url);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return byteToString(buffer);
        }

        String byteToString(byte[] buffer) {
            String str = "";
            try {
                str = new String(buffer, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
            return str;
        }
    }

}
