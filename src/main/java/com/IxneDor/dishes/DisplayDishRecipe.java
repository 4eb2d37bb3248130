/*
 * Shows one dish image, decoded from the file path in the starting intent's "path" extra, in a
 * zoomable view and lets the user share it. Tapping the image toggles a top bar that starts
 * hidden, sliding it down into view or up and out of view. One share route inserts the bitmap into
 * the media store and hands its URI to the system chooser. The other logs in to Facebook with
 * publish permission and, once the login callback reports success, posts the same bitmap. The
 * login result arrives through onActivityResult, which forwards it to the callback manager created
 * in PostImageOnFacebook.
 */
package com.IxneDor.dishes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.IxneDor.KQDishes.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

public class DisplayDishRecipe extends Activity{
	/**
	 * Image file path from the intent extra; it stays null when the intent carries no extras.
	 */
	String path = null;
	String tempPath = null;
	
	/**
	 * Decoded once in onCreate and reused by both share routes, so sharing sends the same pixels
	 * that are on screen.
	 */
	Bitmap bitmap;
	TouchImageView image1;
	LinearLayout linearLayoutTopBarMenu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.display_dish_recipe);
		
		Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		path = extras.getString("path");
    	}
    	
		// decodeFile returns null when the file cannot be read or decoded, which leaves bitmap
		// null.
		bitmap = BitmapFactory.decodeFile(path);
		
		image1 = (TouchImageView) findViewById(R.id.snoop);
		
        image1.setMaxZoom(4f); //Change this to whatever you want
        
		image1.setImageBitmap(bitmap);
		
		
		
		linearLayoutTopBarMenu = (LinearLayout) findViewById(R.id.ll_top_bar_menu);
		// The bar starts hidden, so the first tap on the image takes the show-and-slide-down
		// branch in onClick.
		linearLayoutTopBarMenu.setVisibility(View.GONE);
		
	}
	
	public void onClick(View v){
		// Dispatches taps by view id: the two share icons and the image itself. Any other id is
		// ignored.
		switch(v.getId()){
		case R.id.iv_share:
			SendIt();
			break;
		case R.id.iv_share_fb:
			Log.d("facebookShare","1");
			PostImageOnFacebook();
			break;
		case R.id.snoop:
			// The bar is shown before it slides down, and hidden once it has slid up.
			if(linearLayoutTopBarMenu.getVisibility() == View.VISIBLE){
				SlideToAbove();
			}else{
				linearLayoutTopBarMenu.setVisibility(View.VISIBLE);
				SlideToDown();
			}
			break;
		default:
			break;
		}
	}
	private CallbackManager callbackManager;
	private LoginManager loginManager;
	
	public void PostImageOnFacebook(){
		// A new callback manager is made on every call and a new login callback is registered on
		// it, so each press starts a separate login flow.
		callbackManager = CallbackManager.Factory.create();

		Log.d("facebookShare","PostImageOnFacebook()1");
		
		final List<String> permissionNeeds = Arrays.asList("publish_actions");
		Log.d("facebookShare","PostImageOnFacebook()2");
		
		//this loginManager helps you eliminate adding a LoginButton to your UI
		loginManager = LoginManager.getInstance();
		Log.d("facebookShare","PostImageOnFacebook()3");
	    
		// Starts the login screen first. The callback registered just after still receives the
		// outcome, because that outcome is delivered later through onActivityResult.
		loginManager.logInWithPublishPermissions(this, permissionNeeds);
		Log.d("facebookShare","PostImageOnFacebook()4");
		
	    loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
	                        
	        @Override
	        public void onSuccess(LoginResult loginResult) {
	        	Log.d("facebookShare","onSuccess()");
	            
	            // Posting happens only after login succeeds, since publishing needs the granted
	            // publish permission.
	            DisplayDishRecipe.this.sharePhotoToFacebook();
	            // The toast follows the share call at once. Share is given no callback, so its own
	            // outcome is never reported here.
	            Toast.makeText(DisplayDishRecipe.this, "Successfully Posted image on Facebook.", Toast.LENGTH_LONG).show();
	            
	        }

	        @Override
	        public void onCancel() {
	        	Log.d("facebookShare","onCancel");
	        }

	        @Override
	        public void onError(FacebookException exception) {
	        	Log.d("facebookShare","onError() = "+exception);
	            // On an authorization failure while a token is still present, the current login is
	            // dropped; cancel and other errors are only logged.
	            if (exception instanceof FacebookAuthorizationException) {
	                if (AccessToken.getCurrentAccessToken() != null) {
	                    LoginManager.getInstance().logOut();
	                    Log.d("facebookShare","onError() logOut");
	                    
	                }
	                
	            }
	        }
	    });
	  }
	
	private void sharePhotoToFacebook() {

		Log.d("facebookShare","sharePhotoToFacebook()1");		
		
		// The caption travels with the photo, and the content built below holds this single photo.
		SharePhoto photo = new SharePhoto.Builder()
	        .setBitmap(bitmap)
	        .setCaption("Download amazing recipes on your android phone. https://play.google.com/store/apps/details?id=com.IxneDor.KQDishes")
	        .build();
		
		Log.d("facebookShare","sharePhotoToFacebook()2");		
		SharePhotoContent content = new SharePhotoContent.Builder()
		        .addPhoto(photo)
		        .build();
		Log.d("facebookShare","sharePhotoToFacebook()3");
		// A null callback means the share result is not received here.
		ShareApi.share(content, null);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		// Hands the login activity's result to the callback manager, which is what triggers
		// onSuccess, onCancel or onError above.
		callbackManager.onActivityResult(requestCode, responseCode, data);
		
	    Log.d("facebookShare","onActivityResult()1");
	}
	
	/**
	 * Saves the bitmap into the media store to get a content URI that other apps can read, then
	 * offers it with a text through the system chooser. Every call inserts another image; when the
	 * media store takes none, nothing is offered.
	 */
	public void SendIt() {
		
		tempPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null);
		if (tempPath == null)
			return;
		Uri bmpUri = Uri.parse(tempPath);
	    // ACTION_SEND with a content URI in EXTRA_STREAM lets the receiving app read the saved
	    // image, and the text goes along in EXTRA_TEXT.
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND); 
	    shareIntent.setType("image/*");
	    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
	    shareIntent.putExtra(Intent.EXTRA_TEXT, "Yr yeh dish try kro. https://play.google.com/store/apps/details?id=com.IxneDor.KQDishes");
	    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));

	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
	/**
	 * Slides the bar up by five times its own height over 400 ms. Fill-after holds the end
	 * position until onAnimationEnd clears the animation and hides the bar.
	 */
	public void SlideToAbove() {
 
        // RELATIVE_TO_SELF scales the Y delta by the bar's own height. For a 60 px bar, -5.0 moves
        // it 300 px up, well past its own height.
        Animation slide = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -5.0f);
 
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        linearLayoutTopBarMenu.startAnimation(slide);
 
        // The listener is attached right after startAnimation. The animation only advances on
        // later frames, so onAnimationEnd is still delivered to it.
        slide.setAnimationListener(new Animation.AnimationListener() {
 
            @Override
            public void onAnimationStart(Animation animation) {
 
            }
 
            @Override
            public void onAnimationRepeat(Animation animation) {
 
            }
 
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing drops the held offset, and hiding the bar in the same callback keeps it
                // from showing again at its layout position.
                linearLayoutTopBarMenu.clearAnimation();
                linearLayoutTopBarMenu.setVisibility(View.GONE);
 
                 
            }
        });
 
    }
	
	 public void SlideToDown() {
  
         // Moves the bar from its laid-out position down by one bar height over 400 ms, e.g. 60 px
         // for a 60 px bar.
         Animation slide = new TranslateAnimation(
             Animation.RELATIVE_TO_SELF, 0.0f,
             Animation.RELATIVE_TO_SELF, 0.0f,
             Animation.RELATIVE_TO_SELF, 0.0f,
             Animation.RELATIVE_TO_SELF, 1.0f);
  
         slide.setDuration(400);
         slide.setFillAfter(true);
         slide.setFillEnabled(true);
         linearLayoutTopBarMenu.startAnimation(slide);
  
         slide.setAnimationListener(new Animation.AnimationListener() {
  
             @Override
             public void onAnimationStart(Animation animation) {
  
             }
  
             @Override
             public void onAnimationRepeat(Animation animation) {
  
             }
  
             @Override
             public void onAnimationEnd(Animation animation) {
                 // Only the animation is cleared here, not the visibility. The bar stays VISIBLE
                 // and returns to its laid-out position, so the next tap takes the slide-up
                 // branch.
                 linearLayoutTopBarMenu.clearAnimation();
  
                  
             }
         });
  
     }
	 
	 private enum PendingAction {
		    NONE,
		    POST_PHOTO,
		    POST_STATUS_UPDATE
		}
	 private static final String PERMISSION = "publish_actions";
	 private PendingAction pendingAction = PendingAction.NONE;

	private boolean canPresentShareDialog;
	private boolean canPresentShareDialogWithPhotos;

	private ShareDialog shareDialog;	
}
