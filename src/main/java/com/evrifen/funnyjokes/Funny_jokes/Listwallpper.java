/*
 * Shows a two-column grid of joke images for the category in Funny_tablistActivity.id, which runs
 * from 1 to 6. onCreate first fills the shared static frameArrayList with three local drawable ids
 * for that category. If a network is up, it then starts an AsyncTask that queues one Volley GET
 * for that category's URL. The matching listener appends the returned strings to the same list and
 * rebuilds the adapter through SetRecyclerVew. Offline, the seeded entries are shown at once.
 * onDestroy cancels any pending request so that no callback arrives after the screen has closed.
 */
package com.evrifen.funnyjokes.Funny_jokes;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrifen.funnyjokes.Funny_jokes.constant.FrameAdapter;
import com.evrifen.funnyjokes.Funny_jokes.constant.GIFImage;
import com.evrifen.funnyjokes.Funny_jokes.constant.constant;
import com.evrifen.funnyjokes.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Listwallpper extends AppCompatActivity {
    /**
     * Log tag used for the raw responses, the JSON errors and the Volley errors.
     */
    private static String TAG = "images";
    private RecyclerView gif_list;
    private TextView no_gif_list;
    /**
     * Static, so a single list is shared by every instance of this screen and outlives it.
     * SetGifList clears it and reseeds it for the current category, and the response listeners
     * append to it. The adapter shows the list as it stands at that moment.
     */
    public static ArrayList<GIFImage> frameArrayList = new ArrayList<GIFImage>();
    /**
     * Replaced by a new FrameAdapter each time the list is shown, rather than notifying the old
     * one of changes.
     */
    private FrameAdapter frameAdapter;
    private ImageView Iv_back_imglist;
    private TextView txt;
    private GridView gridView;
    private ImageView ic_back;
    private ArrayList<String> listName;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so that only this
     * screen's request is handled there.
     */
    private static final int MY_REQUEST_CODE = 1;
    /**
     * Set only when the online path runs fetchGifCallAPI. It stays null offline, which is why
     * onDestroy checks it before cancelling.
     */
    private RequestQueue imgQ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Without it they return null,
        // and setOnClickListener would then throw a NullPointerException.
        setContentView(R.layout.listwallpaper);
        // The branches below show either gif_list or no_gif_list. The error paths are the
        // exception: they leave both visible.
        gif_list = findViewById(R.id.gif_list);
        no_gif_list = findViewById(R.id.no_gif_list);
        Iv_back_imglist = findViewById(R.id.Iv_back_imglist);

        Iv_back_imglist.setOnClickListener(new BackClickListener(this));
        txt = findViewById(R.id.txt);
        // The six branches differ only in their title text. SetGifList and fetchGifCallAPI each
        // read the same id to choose the seeds and the URL, so a new category needs a case in all
        // three. For any other id, the title, the adapter and the visibility stay as the layout
        // sets them.
        if (Funny_tablistActivity.id ==1) {
            txt.setText("Daily For Whatsapp");
            gif_list.setHasFixedSize(true);
            // Two columns, so the three seeded items fill one full row and half of the next.
            gif_list.setLayoutManager(new GridLayoutManager(this, 2));
            // Seeding runs before the online check, so both paths start from the same three local
            // entries.
            SetGifList();

            if (isOnline()) {
                // No adapter is set on this path. The grid stays empty until a Volley callback
                // calls SetRecyclerVew. The string argument is ignored by doInBackground.
                new fetchGifCallAPI().execute("");
            } else if (frameArrayList != null && frameArrayList.size() > 0) {
                gif_list.setVisibility(View.VISIBLE);
                no_gif_list.setVisibility(View.GONE);
                frameAdapter = new FrameAdapter(this, frameArrayList);
                gif_list.setAdapter(frameAdapter);
            } else {
                gif_list.setVisibility(View.GONE);
                no_gif_list.setVisibility(View.VISIBLE);
            }
        } else if (Funny_tablistActivity.id ==2) {
            // Cases 2 to 6 repeat case 1 step for step; only the title differs.
            txt.setText("Daily new jokes");
            gif_list.setHasFixedSize(true);
            gif_list.setLayoutManager(new GridLayoutManager(this, 2));
            SetGifList();

            if (isOnline()) {
                new fetchGifCallAPI().execute("");
            } else if (frameArrayList != null && frameArrayList.size() > 0) {
                gif_list.setVisibility(View.VISIBLE);
                no_gif_list.setVisibility(View.GONE);
                frameAdapter = new FrameAdapter(this, frameArrayList);
                gif_list.setAdapter(frameAdapter);
            } else {
                gif_list.setVisibility(View.GONE);
                no_gif_list.setVisibility(View.VISIBLE);
            }
        } else if (Funny_tablistActivity.id ==3) {
            txt.setText("English Jokes");
            gif_list.setHasFixedSize(true);
            gif_list.setLayoutManager(new GridLayoutManager(this, 2));
            SetGifList();

            if (isOnline()) {
                new fetchGifCallAPI().execute("");
            } else if (frameArrayList != null && frameArrayList.size() > 0) {
                gif_list.setVisibility(View.VISIBLE);
                no_gif_list.setVisibility(View.GONE);
                frameAdapter = new FrameAdapter(this, frameArrayList);
                gif_list.setAdapter(frameAdapter);
            } else {
                gif_list.setVisibility(View.GONE);
                no_gif_list.setVisibility(View.VISIBLE);
            }
        }
        else if (Funny_tablistActivity.id ==4) {
            txt.setText("Funny Friends Jokes");
            gif_list.setHasFixedSize(true);
            gif_list.setLayoutManager(new GridLayoutManager(this, 2));
            SetGifList();

            if (isOnline()) {
                new fetchGifCallAPI().execute("");
            } else if (frameArrayList != null && frameArrayList.size() > 0) {
                gif_list.setVisibility(View.VISIBLE);
                no_gif_list.setVisibility(View.GONE);
                frameAdapter = new FrameAdapter(this, frameArrayList);
                gif_list.setAdapter(frameAdapter);
            } else {
                gif_list.setVisibility(View.GONE);
                no_gif_list.setVisibility(View.VISIBLE);
            }
        }
        else if (Funny_tablistActivity.id ==5) {
            txt.setText("Husband-Wife Jokes");
            gif_list.setHasFixedSize(true);
            gif_list.setLayoutManager(new GridLayoutManager(this, 2));
            SetGifList();

            if (isOnline()) {
                new fetchGifCallAPI().execute("");
            } else if (frameArrayList != null && frameArrayList.size() > 0) {
                gif_list.setVisibility(View.VISIBLE);
                no_gif_list.setVisibility(View.GONE);
                frameAdapter = new FrameAdapter(this, frameArrayList);
                gif_list.setAdapter(frameAdapter);
            } else {
                gif_list.setVisibility(View.GONE);
                no_gif_list.setVisibility(View.VISIBLE);
            }
        }
        else if (Funny_tablistActivity.id ==6) {
            txt.setText("Santa-Banta Jokes");
            gif_list.setHasFixedSize(true);
            gif_list.setLayoutManager(new GridLayoutManager(this, 2));
            SetGifList();

            if (isOnline()) {
                new fetchGifCallAPI().execute("");
            } else if (frameArrayList != null && frameArrayList.size() > 0) {
                gif_list.setVisibility(View.VISIBLE);
                no_gif_list.setVisibility(View.GONE);
                frameAdapter = new FrameAdapter(this, frameArrayList);
                gif_list.setAdapter(frameAdapter);
            } else {
                gif_list.setVisibility(View.GONE);
                no_gif_list.setVisibility(View.VISIBLE);
            }
        }


        // Runs for every id, after the list setup, so the permission dialog can appear while a
        // request is still pending.
        showPermission();
    }


    /**
     * Clears the shared list and adds three entries for the current category. Each entry holds a
     * drawable resource id as a decimal string, with the flag set to true; entries from the server
     * use false. Clearing first stops a reopened screen from stacking a second set of seeds, since
     * the list is static. Ids 1 to 5 take joke n, n+5 and n+10, so id 3 gives joke3, joke8 and
     * joke13. Id 6 takes joke16 to joke18.
     */
    private void SetGifList() {
        if (Funny_tablistActivity.id== 1) {
            frameArrayList.clear();
            // String.valueOf turns the int resource id into its decimal text, so FrameAdapter
            // receives a string rather than an int.
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke1),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke6),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke11),true));

        }
        else if (Funny_tablistActivity.id== 2) {
            frameArrayList.clear();
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke2),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke7),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke12),true));
        }
        else if (Funny_tablistActivity.id==3) {
            frameArrayList.clear();
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke3),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke8),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke13),true));
        }
        else if (Funny_tablistActivity.id== 4) {
            frameArrayList.clear();
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke4),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke9),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke14),true));
        }
        else if (Funny_tablistActivity.id== 5) {
            frameArrayList.clear();
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke5),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke10),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke15),true));
        }
        else if (Funny_tablistActivity.id== 6) {
            frameArrayList.clear();
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke16),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke17),true));
            frameArrayList.add(new GIFImage(String.valueOf(R.drawable.joke18),true));
        }

    }

    /**
     * Shows the grid with a new adapter over the whole list when the list has entries. Otherwise
     * it hides the grid and shows no_gif_list. The seeded entries come first and the fetched ones
     * after them. For example, with id 3 and a two-item data array the grid shows five items,
     * which fill three rows.
     */
    private void SetRecyclerVew() {
        if (frameArrayList !=null && frameArrayList.size() > 0) {
            gif_list.setVisibility(View.VISIBLE);
            no_gif_list.setVisibility(View.GONE);
            // The adapter receives the shared static list object itself.
            frameAdapter = new FrameAdapter(this, frameArrayList);
            gif_list.setAdapter(frameAdapter);
        } else {
            gif_list.setVisibility(View.GONE);
            no_gif_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs fetchGifCallAPI off the main thread, where only the queue creation and the add take
     * place. Volley's own threads do the network work and deliver callbacks to the main thread.
     * The empty hooks and the returned text have no effect.
     */
    private class fetchGifCallAPI extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // This call resolves to the outer activity method of the same name, not to this class,
            // because a class name cannot be called like a method.
            fetchGifCallAPI();
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Creates a new Volley queue on each call and adds one GET for the current category. Volley
     * delivers listener callbacks on the main thread, which is why they can touch views directly.
     * onDestroy cancels the request and stops the queue.
     */
    private void fetchGifCallAPI() {
        imgQ = Volley.newRequestQueue(Listwallpper.this);
        // The id selects both the URL from constant and the listener pair. Ids 1 to 4 use named
        // listener classes and ids 5 and 6 use anonymous ones, all with the same parsing. No case
        // matches any other id, so no request is queued and the new queue stays idle.
        if (Funny_tablistActivity.id==1) {


            // StringRequest passes the decoded body text to onResponse. HTTP error codes, timeouts
            // and connection failures go to the error listener instead.
            StringRequest sr1 = new StringRequest(Request.Method.GET,constant.gif_api_root1, new ImageResponseListener(this), new ImageErrorListener(this));


            imgQ.add(sr1);
        }
        else if (Funny_tablistActivity.id==2) {
            StringRequest sr2 = new StringRequest(Request.Method.GET, constant.gif_api_root2, new GifResponseListener2(this), new GifErrorListener2(this));
            imgQ.add(sr2);
        }
        else if (Funny_tablistActivity.id==3) {
            StringRequest sr3 = new StringRequest(Request.Method.GET, constant.gif_api_root3, new GifResponseListener3(this), new GifErrorListener3(this));
            imgQ.add(sr3);

        }
        else if (Funny_tablistActivity.id==4) {

            StringRequest sr4 = new StringRequest(Request.Method.GET, constant.gif_api_root4, new GifResponseListener4(this), new GifErrorListener4(this));
            imgQ.add(sr4);
        }
        else if (Funny_tablistActivity.id==5) {
            // Inline listeners with the same handling as GifResponseListener2 to 4. They use the
            // enclosing activity's views and its shared list.
            StringRequest sr5 = new StringRequest(Request.Method.GET, constant.gif_api_root5, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "gif responce: " + response);

                    try {
                        JSONObject jobj = new JSONObject(response);

                        if (jobj.getBoolean("status")) {
                            no_gif_list.setVisibility(View.GONE);
                            JSONArray jArry = jobj.getJSONArray("data");
                            if (jArry != null) {
                                for (int i = 0; i < jArry.length(); i++) {
                                    Log.e("get gif string", " " + jArry.get(i));
                                    // Appends after the seeded entries instead of replacing them.
                                    // Each data element must be a JSON string for this cast to
                                    // succeed.
                                    frameArrayList.add(new GIFImage((String) jArry.get(i), false));
                                }

                                SetRecyclerVew();
                            }
                        } else {
                            // A false status sets no adapter. On this online path none was set
                            // before, so the seeded entries do not appear and only the empty text
                            // shows.
                            no_gif_list.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "json error: " + e.getMessage());
                        // The order matters here. SetRecyclerVew hides no_gif_list whenever the
                        // list has entries, so the next line must run after it to leave the text
                        // visible.
                        SetRecyclerVew();
                        no_gif_list.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // networkResponse is null when no HTTP answer came back, such as on a timeout
                    // or with no connection, and the log then reads "code: null".
                    Log.e(TAG, "voly error: " + error.getMessage() + ", code: " + error.networkResponse);
                    SetRecyclerVew();
                    no_gif_list.setVisibility(View.VISIBLE);
                }
            });
            imgQ.add(sr5);
        }
        else if (Funny_tablistActivity.id==6) {
            StringRequest sr6 = new StringRequest(Request.Method.GET, constant.gif_api_root6, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "gif responce: " + response);

                    try {
                        JSONObject jobj = new JSONObject(response);

                        if (jobj.getBoolean("status")) {
                            no_gif_list.setVisibility(View.GONE);
                            JSONArray jArry = jobj.getJSONArray("data");
                            if (jArry != null) {
                                for (int i = 0; i < jArry.length(); i++) {
                                    Log.e("get gif string", " " + jArry.get(i));
                                    frameArrayList.add(new GIFImage((String) jArry.get(i), false));
                                }

                                SetRecyclerVew();
                            }
                        } else {
                            no_gif_list.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "json error: " + e.getMessage());
                        SetRecyclerVew();
                        no_gif_list.setVisibility(View.VISIBLE);
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "voly error: " + error.getMessage() + ", code: " + error.networkResponse);
                    SetRecyclerVew();
                    no_gif_list.setVisibility(View.VISIBLE);
                }
            });
            imgQ.add(sr6);

        }
    }

    /**
     * Success handler for the id 1 request. It works on the enclosing activity's views and on the
     * shared list.
     */
    class ImageResponseListener implements Response.Listener<String> {
        final Listwallpper activity;

        ImageResponseListener(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "img responce: " + response);

            try {
                JSONObject jobj = new JSONObject(response);

                // The response must be a JSON object with a boolean "status" and, when that is
                // true, a "data" array of strings. A missing or non-boolean field throws
                // JSONException, which shows the seeded list with the empty text.
                if (jobj.getBoolean("status")) {
                    // Hidden before data is read. With an empty data array, SetRecyclerVew still
                    // finds the three seeds, so the text stays hidden and the seeds are shown.
                    no_gif_list.setVisibility(View.GONE);
                    JSONArray jArry = jobj.getJSONArray("data");
                    if (jArry != null) {
                        for (int i = 0; i < jArry.length(); i++) {
                            Log.e("img string", " " + jArry.get(i));
                            frameArrayList.add(new GIFImage((String) jArry.get(i),false));
                            // Logs the whole list once per element, so a response of n items
                            // writes n dumps, each longer than the last.
                            Log.e(TAG, "onResponse: "+frameArrayList );
                        }
                        SetRecyclerVew();
                    }
                } else {
                    no_gif_list.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                Log.e(TAG, "json error: " + e.getMessage());
                SetRecyclerVew();
                no_gif_list.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Error handler paired with ImageResponseListener for the id 1 request.
     */
    class ImageErrorListener implements Response.ErrorListener {
        final Listwallpper activity;

        ImageErrorListener(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "voly error: " + error.getMessage() + ", code: " + error.networkResponse);
            // Like the other error paths, this shows the seeded images with the empty text.
            SetRecyclerVew();
            no_gif_list.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Success handler for id 2. Its body matches ImageResponseListener apart from the log text.
     */
    class GifResponseListener2 implements Response.Listener<String> {
        final Listwallpper activity;

        GifResponseListener2(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "gif responce: " + response);

            try {
                JSONObject jobj = new JSONObject(response);

                if (jobj.getBoolean("status")) {
                    no_gif_list.setVisibility(View.GONE);
                    JSONArray jArry = jobj.getJSONArray("data");
                    if (jArry != null) {
                        for (int i = 0; i < jArry.length(); i++) {
                            Log.e("get gif string", " " + jArry.get(i));
                            frameArrayList.add(new GIFImage((String) jArry.get(i),false));
                        }

                        SetRecyclerVew();
                    }
                } else {
                    no_gif_list.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                Log.e(TAG, "json error: " + e.getMessage());
                SetRecyclerVew();
                no_gif_list.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Error handler for id 2, paired with GifResponseListener2 in fetchGifCallAPI.
     */
    class GifErrorListener2 implements Response.ErrorListener {
        final Listwallpper activity;

        GifErrorListener2(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "voly error: " + error.getMessage() + ", code: " + error.networkResponse);
            SetRecyclerVew();
            no_gif_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success handler for id 3, with the same parsing and display steps as the id 2 handler.
     */
    class GifResponseListener3 implements Response.Listener<String> {
        final Listwallpper activity;

        GifResponseListener3(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "gif responce: " + response);

            try {
                JSONObject jobj = new JSONObject(response);

                if (jobj.getBoolean("status")) {
                    no_gif_list.setVisibility(View.GONE);
                    JSONArray jArry = jobj.getJSONArray("data");
                    if (jArry != null) {
                        for (int i = 0; i < jArry.length(); i++) {
                            Log.e("get gif string", " " + jArry.get(i));
                            frameArrayList.add(new GIFImage((String) jArry.get(i), false));
                        }

                        SetRecyclerVew();
                    }
                } else {
                    no_gif_list.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                Log.e(TAG, "json error: " + e.getMessage());
                SetRecyclerVew();
                no_gif_list.setVisibility(View.VISIBLE);
            }

        }
    }




    /**
     * Error handler for id 3. It shows the seeds and then forces the empty text visible.
     */
    class GifErrorListener3 implements Response.ErrorListener {
        final Listwallpper activity;

        GifErrorListener3(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "voly error: " + error.getMessage() + ", code: " + error.networkResponse);
            SetRecyclerVew();
            no_gif_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success handler for id 4, with the same parsing and display steps as the id 2 handler.
     */
    class GifResponseListener4 implements Response.Listener<String> {
        final Listwallpper activity;

        GifResponseListener4(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "gif responce: " + response);

            try {
                JSONObject jobj = new JSONObject(response);

                if (jobj.getBoolean("status")) {
                    no_gif_list.setVisibility(View.GONE);
                    JSONArray jArry = jobj.getJSONArray("data");
                    if (jArry != null) {
                        for (int i = 0; i < jArry.length(); i++) {
                            Log.e("get gif string", " " + jArry.get(i));
                            frameArrayList.add(new GIFImage((String) jArry.get(i), false));
                        }

                        SetRecyclerVew();
                    }
                } else {
                    no_gif_list.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                Log.e(TAG, "json error: " + e.getMessage());
                SetRecyclerVew();
                no_gif_list.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Error handler for id 4, with the same steps as the other error listeners.
     */
    class GifErrorListener4 implements Response.ErrorListener {
        final Listwallpper activity;

        GifErrorListener4(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "voly error: " + error.getMessage() + ", code: " + error.networkResponse);
            SetRecyclerVew();
            no_gif_list.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Closes the screen when the back arrow is tapped. onDestroy then cancels any request still
     * pending.
     */
    class BackClickListener implements View.OnClickListener {
        final Listwallpper activity;

        BackClickListener(Listwallpper activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            finish();
        }
    }




    /**
     * Runtime permissions exist only from API 23, so older versions skip this. The answer arrives
     * later in onRequestPermissionsResult under MY_REQUEST_CODE. Nothing here waits for it, and
     * the list setup does not depend on it.
     */
    private void showPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    /**
     * TargetApi lets the API 23 calls below compile without a version check. This callback only
     * follows requestPermissions, which showPermission issues only on API 23 and up.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE) {
            // grantResults is empty when the permission dialog was interrupted
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial asks again with the same request code, unless the user chose not to be
                // asked again.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A pending answer must not land in the list that the next screen seeds.
        if (imgQ != null) {
            // A filter that accepts every request cancels all of them, and Volley does not deliver
            // callbacks for cancelled requests.
            imgQ.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            // Stops the queue's dispatcher threads. The queue was created for this screen and is
            // not used again.
            imgQ.stop();
        }
        super.onDestroy();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. isConnectedOrConnecting
     * is also true while a link is still coming up, so a true result does not mean the request
     * will succeed; a failure then goes to the error listener.
     */
    public boolean isOnline() {
        ConnectivityManager CM = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NI = CM.getActiveNetworkInfo();
        return NI != null && NI.isConnectedOrConnecting();
    }
}
