/*
 * Shows a full-screen WebView for the address passed in the "url" intent extra, and both the
 * on-screen back button and the hardware back key close it. Links containing .3gp, .mp4 or .flv,
 * and every download, are handed to another app through ACTION_VIEW intents, while other links
 * stay in the same WebView. The static sInstance and webappActivity fields let other classes reach
 * this activity: the constructors and onCreate set sInstance, and the download listener starts its
 * intent from webappActivity, which only the Activity-taking constructor assigns.
 */
package com.elmerex.video.webbrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ahtv.ayou.R;
import com.elmerex.video.MyApplication;
import com.elmerex.video.RootLayout;
import com.elmerex.video.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Stack;

 public class WebBrowserActivity extends Activity
{
	/**
	 * WebBrowserObserver reads this for its context, and the download listener launches viewers
	 * from it.
	 */
	public static Activity webappActivity = null; 
	public static Context webappContext = null;
	private static WebBrowserActivity sInstance = null;
	private static final String FAKE_WIDTH = "fakeScreenWidth";
	private static final String FAKE_HEIGHT = "fakeScreenHeight";
	private static final String FAKE_ORIENTATION = "fakeScreenorientation";
	
	WebView webView;
	ImageView imageView;
	public LinearLayout			webLayout;
	public ImageButton	Btn1 ;//退出按钮
	public ImageView img1;
	private static RootLayout al = null; 
	private EditText Edit_textone;
	private InputMethodManager Edit_inputone;
	Animation  animation ;
	boolean bCleanHistory ;
	public Stack<String> oldurls = new Stack<String>();   
	private Stack<String> perurls = new Stack<String>();  
	String url ="";

     private Intent mIntent;
	
	 String SELF = "$$$WebBrowser";
	public void onPreInit() 
	{

	}
	
	/**
	 * Only the first call constructs; a later call returns the existing instance and ignores its
	 * argument, so webappActivity is not updated.
	 */
	public static WebBrowserActivity getInstance(Activity activity) 
	{
		if (sInstance == null) 
		{
			sInstance = new WebBrowserActivity(activity);
		}
		return sInstance;
	}

	public static WebBrowserActivity getInstance() 
	{
		if (sInstance == null) 
		{
			sInstance = new WebBrowserActivity();
		}
		return sInstance;
	}
	public WebBrowserActivity()
	{
		super();
		sInstance = this;
	}
	public WebBrowserActivity(Activity activity)
	{
		super();
		webappActivity = activity;
		webappContext = MyApplication.getInstance().getApplicationContext();
	}
	
	@Override 
    public void onCreate( Bundle savedInstanceState) 
	{ 
        super.onCreate( savedInstanceState);
        // The activity created by the system replaces any instance made earlier through
        // getInstance.
        sInstance = this;
		Util.Trace("$$$WebBrowserActivity::onCreate");
		//获取url
		try {
			// If the intent carries no extras, the exception is logged and url keeps its initial
			// empty value, which the check below replaces with the default page.
			mIntent=this.getIntent();
			Bundle bundle = mIntent.getExtras();
			url = bundle.getString("url");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		//隐去窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
                  
        // requestWindowFeature above has to run before setContentView, because Android rejects
        // window features once content has been set.
        setContentView( R.layout.webview); 
                 
        webView = findViewById(R.id.webview); 
       		
        webView.getSettings().setJavaScriptEnabled(true); 
        
        
        if(url.equals(""))
        {
        	Util.Trace("$$$url==null" + url);
        	url = "http://www.youku.com/";
        }
        
        webView.setWebViewClient(new MyWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        //将图片调整到适合WebView的大小 
        webView.setInitialScale( 0); 
        webView.setVerticalScrollBarEnabled( false); 

        webView.requestFocusFromTouch();
        
        webView.setWebChromeClient(new WebChromeClient());
        
         
        WebSettings settings = webView.getSettings();
        
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true); 
        settings.setLoadWithOverviewMode(true); 
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
          getWindow().setFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);//硬件加速
          Util.Trace("$$$url==" + url);
          webView.clearView();
          webView.loadUrl(url);  
          
          //设置退出键
          
          webLayout = findViewById(R.id.webLayout);
           
          webLayout.setVisibility(View.VISIBLE);
          // The layout, back button and background image are drawn in software layers even though
          // the window requests hardware acceleration.
          webLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
          Btn1 = findViewById(R.id.imageButton1);
          img1 = findViewById(R.id.imageView1);
          Btn1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
          img1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
          Btn1.setBackgroundResource(R.drawable.back);
          img1.setBackgroundResource(R.drawable.background);
          Btn1.setVisibility(View.VISIBLE);
      	  img1.setVisibility(View.VISIBLE);
      	  
      	// Tapping the button takes the same backBtn path as the hardware back key.
      	Btn1.setOnClickListener(new View.OnClickListener(){
            

			@Override 
            public void onClick(View v) { 
				backBtn();
            } 
            
    }); 
      	
      	
    } 
    @Override 
    public void onResume() { 
        super.onResume(); 
     
    }
     
    
    public void backBtn(){
    	// Replacing the page with a blank one stops its content before finish closes the activity.
    	webView.loadUrl("about:blank");
    	
    	finish();
    	
    }
    @Override
	public void onDestroy( )
	{
		Util.Trace( SELF + "onDestroy");
		
		super.onDestroy();
	}
  
public class MyWebViewClient extends WebViewClient { 
    @Override 
    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
    	
		if((url.indexOf(".3gp") != -1) ||
		    (url.indexOf(".mp4") != -1) ||
		    (url.indexOf(".flv") != -1))
		{
		    Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    try {
		        view.getContext().startActivity(play);
		    } catch (ActivityNotFoundException e) {
		        Util.Trace(SELF + "no viewer for " + url);
		    }
		    
		    // Returning true in both cases keeps the WebView from loading the media URL itself;
		    // when no app can play it, the link is only logged.
		    return true;	
		}
    	
        // Any other link loads in this same WebView instead of going to an outside browser.
        view.loadUrl(url); 
        return true; 
    } 
  } 

public class MyWebViewDownLoadListener implements DownloadListener { 
      
    @Override
            public void onDownloadStart(String url, String userAgent, 
                    String contentDisposition, String mimetype, 
                    long contentLength) { 
             
        Uri uri = Uri.parse(url); 
        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
        try {
            // Each download is opened by whatever app handles the URL; if none exists, the failure
            // is only traced and nothing is saved in-app.
            webappActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Util.Trace(SELF + "no viewer for " + url);
        }
    } 
} 

@Override 
public boolean onKeyDown( int keyCode, KeyEvent event) 
{  
	boolean bRSV = true;
      // Back always closes the browser instead of stepping back through WebView history, and the
      // event is consumed; other keys get the default handling.
      if ((keyCode == KeyEvent.KEYCODE_BACK)) 
      { 
    	  backBtn();
    	  bRSV = true;
      }
      else
      {
    	  bRSV = super.onKeyDown(keyCode, event);
         
      }
      return bRSV;
        
}  
    /**
	 * 将字符串写入到文本文件中
	 */
	private void writeFile(String strcontent) throws IOException 
	{
		FileWriter  fw = null;
		
		// Any existing urldata.txt is removed first, so the file ends up holding only strcontent
		// despite the append flag.
		File contactFile = new File(MyApplication.appAbsPath, "urldata.txt");

		if (contactFile.exists()) 
		{
			contactFile.delete();
		}
		try 
		{
			contactFile.createNewFile();
			fw = new FileWriter(contactFile, true);
			fw.write(strcontent);
		}
		catch (IOException ex)
		{
			// Errors while creating or writing are logged here and are not rethrown to the caller.
			Util.Trace(ex.toString());
		}
		finally 
		{
			try
			{
				if (fw != null) 
				{
					fw.close();
				}
			
				// Which message is logged depends only on whether the file exists after closing.
				if (contactFile.exists()) 
				{
					Util.Trace("Get html SUCCESS");
				} else 
				{
					Util.Trace("Get html FAIL");
				}
			} catch (IOException io) 
			{
				Util.Trace("Get html IOException");
			}
		}
	}
	
	
	
	
}
