/*
 * Shows one joke image passed in through the intent, either a drawable resource id or a URL, and
 * lets the user save or share it. onCreate starts loading an interstitial ad, wires the back,
 * download and share buttons in bindview, then displays the image. Download renders the on-screen
 * frame into a JPEG on external storage and opens ShareingActivity with its path, showing the ad
 * if one is ready. Share asks for confirmation, then either copies the raw resource bytes
 * (saveGIF) or fetches the URL through a Volley queue (downloadIMage) into the share folder and
 * sends an ACTION_SEND intent.
 */
package com.evrifen.funnyjokes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.evrifen.funnyjokes.Funny_jokes.Utility;
import com.evrifen.funnyjokes.Funny_jokes.constant.GIFImage;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class ShareActivity extends AppCompatActivity {
    private ImageView ivBack;
    private WallpaperManager wallpaperManager;
    public static Bitmap bitmap;
    /**
     * Last file written by downloadIMage or saveGIF; download() declares its own local file and
     * leaves this field untouched.
     */
    private File file;
    private String filename;
    /**
     * Read count for the copy loop inside downloadIMage's response callback; saveGIF uses its own
     * local of the same name.
     */
    int bytesRead;
    private ImageView fullgif;
    private AVLoadingIndicatorView avi;
    private GIFImage gifImage;
    private ImageView download;
    private ImageView share;
    private ProgressDialog prd;
    public static int imageIndex = 0;
    /**
     * Set by downloadIMage to the absolute path of the file it last wrote for sharing.
     */
    public static String path;
    public boolean flag = false;
    InputStreamVolleyRequest imageRequest;
    private FrameLayout frm;
    InterstitialAd interstitialAd;
    private RequestQueue mRequestQueue;

    /**
     * Looks up views and attaches click handlers. frm and gifImage are not set here, so onCreate
     * assigns them right after this call, before any click can arrive.
     */
    private void bindview() {

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new FinishClickListener(ShareActivity.this));

        fullgif = findViewById(R.id.finalimg);
        fullgif.setScaleType(ImageView.ScaleType.FIT_XY);

        download = findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                download();

            }
        });
        share = findViewById(R.id.share);
        share.setOnClickListener(new ShareClickListener(ShareActivity.this));

    }

    /**
     * Captures what frm currently shows, writes it as a JPEG in Glob.Edit_Folder_name on external
     * storage and hands the path to ShareingActivity. The progress dialog is dismissed on every
     * branch. A failed mkdirs only shows a toast and the write is still attempted, which then ends
     * in the catch branch.
     */
    private void download() {
        prd = new ProgressDialog(this);
        prd.setTitle("Saveing...");
        prd.setMessage("Please Wait!!!");
        prd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        prd.setIndeterminate(false);
        prd.setMax(100);
        prd.show();
        // Only mounted external storage is written; any other state dismisses the dialog, shows a
        // toast and stops without opening the next screen.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File myDir = new File(Environment.getExternalStorageDirectory().toString(), "/" + Glob.Edit_Folder_name);
            if (!myDir.exists()) {
                boolean b = myDir.mkdirs();

                if (!b) {
                    Toast.makeText(ShareActivity.this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
                }
            }

            // The name is "Image-" plus a number from 0 to 999, for example "Image-437.jpg". A
            // number already taken moves on to the next free one, so no earlier save is lost.
            Random generator = new Random();
            int n = 1000;
            n = generator.nextInt(n);
            String fname = "Image-" + n + ".jpg";
            File file = new File(myDir, fname);
            while (file.exists())
                file = new File(myDir, "Image-" + (++n) + ".jpg");

            // Drawing frm onto a canvas of its own size captures the whole layout inside it, not
            // only the source image, at the size it has on screen at click time.
            Bitmap bitmap = Bitmap.createBitmap(frm.getWidth(),
                    frm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            frm.draw(canvas);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 95 on JPEG's 0 to 100 scale; flush and close complete the file before
                // the media scanner is told about it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                prd.dismiss();
                // The scan broadcast lets gallery apps list the new file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast toast = Toast.makeText(ShareActivity.this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                Intent i = new Intent(ShareActivity.this, ShareingActivity.class);
                i.putExtra("IMAGE_PATH", file.toString());
                startActivity(i);
                // The ad is only tried after a successful save; the failure branch below skips it.
                showFBInterestial();
            } catch (Exception e) {
                prd.dismiss();
                e.printStackTrace();
                Toast toast = Toast.makeText(ShareActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                // ShareingActivity opens with the intended path on failure too, so the next screen
                // appears either way; its preview stays blank when the file cannot be decoded.
                Intent i = new Intent(ShareActivity.this, ShareingActivity.class);
                i.putExtra("IMAGE_PATH", file.toString());
                startActivity(i);
            }

        } else {
            prd.dismiss();
            Toast toast = Toast.makeText(ShareActivity.this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();

        }
    }


    /**
     * Creates a new interstitial for the ad unit id in resources and starts loading it. Every
     * listener callback is empty, so readiness is only checked later through isAdLoaded in
     * showFBInterestial.
     */
    private void LoadFBInterestial() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only if one has finished loading, then at once starts loading a fresh one so a
     * later save can show another. If none is loaded, nothing happens and no reload is requested.
     */
    private void showFBInterestial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            LoadFBInterestial();
        }
    }

    /**
     * Fetches gifImage's URL as raw bytes and writes them to a timestamped file, in the share
     * folder when toShare is true and in the app's creation folder otherwise. Everything after the
     * fetch runs in the Volley response callback, not in this method.
     */
    private void downloadIMage(final boolean toShare, final String packageName) {
        // One request queue serves every call; onDestroy stops it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new HurlStack());
        }

        imageRequest = new InputStreamVolleyRequest(Request.Method.GET, gifImage.getImagepath(),
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        HashMap<String, Object> result = new HashMap<String, Object>();
                        if (response != null) {
                            // save the file
                            try {
                                long lenghtOfFile = response.length;
                                //create a file to write bitmap data
                                @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
                                // yyMMdd_HHmmss gives six digits, an underscore and six digits, so
                                // names have one-second resolution; two saves within the same
                                // second get the same name and the second overwrites the first.
                                filename = "IMG_" + timeStamp + ".png";

                                // input stream = response
                                InputStream inputStream = new ByteArrayInputStream(response);
                                // create folder directory
                                File dir = new File(Utility.RootPath + "/" + Utility.App_Folder_Name);
                                // mkdir creates only one level, so the app folder is made first;
                                // the creation folder below nests inside it, while the share
                                // folder sits directly under RootPath.
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                File dir1;
                                if (toShare) {
                                    dir1 = new File(Utility.RootPath + "/" + Utility.Share_Folder);
                                } else {
                                    dir1 = new File(Utility.RootPath + "/" + Utility.App_Folder_Name + "/" + Utility.MyCreation_Folder);
                                }
                                if (!dir1.exists()) {
                                    dir1.mkdir();
                                }
                                // ouput stream = folder/ <name>
                                file = new File(dir1, filename);
                                result.put("resume_path", file.toString());

                                OutputStream output = new BufferedOutputStream(
                                        new FileOutputStream(file));

                                // Copies the in-memory response in 1024-byte chunks until read
                                // returns -1.
                                byte data[] = new byte[1024];
                                long file_size = 0;

                                while ((bytesRead = inputStream.read(data)) != -1) {
                                    file_size += bytesRead;
                                    output.write(data, 0, bytesRead);
                                }
                                output.flush();
                                output.close();
                                inputStream.close();
                                if (toShare) {
                                    // The share URI is built from the external storage directory
                                    // rather than from file, so it names the written file only
                                    // when Utility.RootPath is that same directory.
                                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Utility.Share_Folder + "/" + filename;
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, (Utility.App_Folder_Name + " Created By :" + Glob.app_link));
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));

                                    // A non-empty package name sends straight to that app; null or
                                    // empty opens a chooser. The share button always passes null.
                                    if (packageName != null && !packageName.equals("")) {
                                        shareIntent.setPackage(packageName);
                                        ShareActivity.this.startActivity(shareIntent);
                                    } else {
                                        ShareActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                                    }

                                } else {
                                    Toast.makeText(ShareActivity.this, "Successfully Download..", Toast.LENGTH_LONG).show();
                                }


                            } catch (IOException e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE" + e2.getMessage());
                                    e2.printStackTrace();
                                }
                                Toast.makeText(ShareActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures are only logged: the user sees no message and no file is
                // written.
                Log.e("Tag", "error of wolly: " + error.getMessage() + ", code: " + error.networkResponse);
            }
        }, null);
        mRequestQueue.add(imageRequest);

    }

    /**
     * Same folder layout, naming and share step as downloadIMage, but the bytes come from a raw
     * resource whose id is stored as a decimal string in gifImage's image path, and all work runs
     * on the calling thread. A path that is not a number throws inside the try and ends with the
     * failure toast.
     */
    private void saveGIF(final boolean toShare, final String packageName) {
        try {
            //create a file to write bitmap data

            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
            String filename = "IMG_" + timeStamp + ".png";
            int bytesRead;
            // create folder directory
            File dir = new File(Utility.RootPath + "/" + Utility.App_Folder_Name);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File dir1;
            if (toShare) {
                dir1 = new File(Utility.RootPath + "/" + Utility.Share_Folder);
            } else {
                dir1 = new File(Utility.RootPath + "/" + Utility.App_Folder_Name + "/" + Utility.MyCreation_Folder);
            }
            if (!dir1.exists()) {
                dir1.mkdir();
            }
            // ouput stream = folder/ <name>
            file = new File(dir1, filename);

            InputStream inputStream = getResources().openRawResource(Integer.valueOf(gifImage.getImagepath()));
            //create a buffer...
            BufferedInputStream in = new BufferedInputStream(inputStream);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads one byte at a time into memory, then writes the whole array in one call; the
            // BufferedInputStream keeps those single-byte reads from going to the resource stream
            // each time.
            while ((bytesRead = in.read()) != -1) {
                baos.write(bytesRead);
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            inputStream.close();
            if (toShare) {
                // Like in downloadIMage, this path equals the written file only when
                // Utility.RootPath is the external storage directory.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Utility.Share_Folder + "/" + filename;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, (Utility.App_Folder_Name + " Created By :" + Glob.app_link));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                if (packageName != null && !packageName.equals("")) {
                    shareIntent.setPackage(packageName);
                    startActivity(shareIntent);
                } else {
                    startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                }
            } else {
                Toast.makeText(this, "Successfully Download..", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes this screen; finish() runs on the enclosing activity, so the stored activity
     * reference is not needed for it.
     */
    class FinishClickListener implements View.OnClickListener {

        final ShareActivity activity;

        FinishClickListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {


            finish();


        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ad is released first; the request queue exists only if a download was started, hence
        // the null check.
        interstitialAd.destroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The ad starts loading before the views are bound, giving it the whole life of the screen
        // to be ready when a save calls showFBInterestial.
        LoadFBInterestial();
        bindview();
        frm = findViewById(R.id.frm);
        // The extra must be a GIFImage. isdrawable decides whether its path is a resource id
        // string or a URL, and the same test later picks saveGIF or downloadIMage when sharing.
        gifImage = (GIFImage) getIntent().getSerializableExtra("imagePath");
        if (gifImage.isdrawable()) {
            fullgif.setImageResource(Integer.valueOf(gifImage.getImagepath()));
        } else {
            // load from URL
            Glide.with(this).load(gifImage.getImagepath()).into(fullgif);
        }
    }

    /**
     * Asks for confirmation before sharing. YES routes to saveGIF or downloadIMage with toShare
     * true and no package, so a chooser appears; NO only cancels the dialog.
     */
    class ShareClickListener implements View.OnClickListener {

        final ShareActivity activity;

        ShareClickListener(ShareActivity activity) {
            this.activity = activity;


        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Confirm Share...");
            dialog.setMessage("Are you sure you want share this?");
            dialog.setIcon(R.drawable.ic_share_black);
            dialog.setPositiveButton("YES", new ConfirmClickListener(this));
            dialog.setNegativeButton("NO", new CancelClickListener(this));

            dialog.show();

        }


        class CancelClickListener implements DialogInterface.OnClickListener {
            final ShareClickListener shareListener;

            CancelClickListener(ShareClickListener shareClickListener) {

                this.shareListener = shareClickListener;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();

            }
        }

        class ConfirmClickListener implements DialogInterface.OnClickListener {

            final ShareClickListener shareListener;

            ConfirmClickListener(ShareClickListener shareClickListener) {

                this.shareListener = shareClickListener;
            }

            @Override
            public void onClick(final DialogInterface dialogInterface, int which) {

                if (shareListener.activity.gifImage.isdrawable()) {
                    shareListener.activity.saveGIF(true, null);
                } else {
                    shareListener.activity.downloadIMage(true, null);
                }
            }
        }


    }
}
