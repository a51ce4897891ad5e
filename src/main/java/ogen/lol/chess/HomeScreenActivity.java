package ogen.lol.chess;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayerListener;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;

import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "")
public class HomeScreenActivity extends BaseGameActivity implements
ConnectionCallbacks,
OnConnectionFailedListener, OnInvitationReceivedListener,
OnTurnBasedMatchUpdateReceivedListener, TurnBasedMultiplayerListener{

	// Booleans for settings, truth if checked
	private boolean soundOn, LoLImages = true;

	// Bitmaps for the screen images and buttons
	Bitmap freljordBitmap, backgroundBitmap, shadowisleBitmap, exitButtonImage,
	pb_pressed, pb_notPressed, settings_pressed, settings_enabled, helpEnabled, helpPressed, 
	recButtonDisabled, recButtonEnabled;

	// The context of the app to be called at any place
	Context appContext;

	// The layout of the screen
	RelativeLayout homescreen;

	// The ActionBar of the screen
	ActionBar actionBar;

	// The main play button of the homescreen
	ImageButton playButton;

	// ImageView's of the three main images for game
	ImageView topFreljord, bottomShadowisles, middleBlueSection;

	// Style all text with custom font
	SpannableString sfx, useStandardPieces;

	// AlertDialog to show up over homescreen when play pressed
	AlertDialog playDialog;

	// Checkbox in the play dialog to use standard chess pieces
	CheckBox standardPiecesCheckBox;

	// ToggleButton to enable/disable sound directly from ActionBar
	ToggleButton actionBarSwitch;

	// Audiomanager to control sound resources
	AudioManager audioManager;

	// Resource object
	private Resources res;

	private ProgressDialog katarinaProgress;

	SoloMatchInitiatedCallback soloResultCallback;
	/**
	 * Receives the results of createMatch and acceptInvitation.
	 */
	DuoMatchInitiatedCallback duoResultCallback;

	/**
	 * These listeners are kept as fields because every play dialog inflates fresh buttons and
	 * rewires them.
	 */
	OnClickListener soloPlayButtonListener, duoPlayButtonListener, customPlayButtonListener;

	private ImageButton achievementsIcon, leaderBoardIcon;


	// Play Games Services participant IDs
	static String myId, theirId;

	// boolean to check if successfully signed in
	boolean signedIn = false;

	// Game client object
	static GoogleApiClient gApiClient;

	// The Google Play Games Services turn based match we are playing
	static TurnBasedMatch mMatch;

	/**
	 * Loads the homescreen layout, initializes game objects to resources, sets up images
	 * and creates the play button dialog
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(HomeScreenActivity.this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.home_screen);
		// Make sure volume buttons control music
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		OnClickListener onClick = new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view.getId() == R.id.sign_in_button) {
					// start the asynchronous sign in flow
					beginUserInitiatedSignIn();
				} else if (view.getId() == R.id.sign_out_button) {
					// sign out.
					signOut();
					// Clearing the flag makes the duo, achievements and leaderboard buttons show a
					// sign-in toast again.
					signedIn = false;

					// show sign-in button, hide the sign-out button
					findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
					findViewById(R.id.sign_out_button).setVisibility(View.GONE);
				}
			}
		};

		// set up a click listener for everything we care about
		findViewById(R.id.sign_in_button).setOnClickListener(onClick);
		findViewById(R.id.sign_out_button).setOnClickListener(onClick);

		soloPlayButtonListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AsyncPlaySound().execute(R.raw.select_piece);
				if (!signedIn) {
					Toast.makeText(appContext, "Please sign in to play online!", Toast.LENGTH_SHORT).show();
				}
				else {
					// One auto-matched opponent
					TurnBasedMatchConfig tbmc = TurnBasedMatchConfig.builder()
							.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build();
					Games.TurnBasedMultiplayer.createMatch(gApiClient, tbmc).setResultCallback(soloResultCallback);
					playDialog.dismiss();
				}
			}
		};

		duoPlayButtonListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AsyncPlaySound().execute(R.raw.select_piece);
				if (!signedIn) {
					Toast.makeText(appContext, "Please sign in to play online!", Toast.LENGTH_SHORT).show();
				}
				else { 
					// Requires sign-in because the opponent picker needs the connected gApiClient.
					onStartMatchClicked();
				}
			}
		};

		customPlayButtonListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AsyncPlaySound().execute(R.raw.select_piece);
				// Offline play needs no sign-in and carries the current sound and piece choices.
				Intent i = new Intent(appContext, BackupOfflineActivity.class);
				i.putExtra("soundOn", soundOn);
				i.putExtra("LoLImages", LoLImages);
				startActivity(i);
				// playDialog is set here because this button only exists inside that
				// dialog.
				playDialog.dismiss();
			}
		};

		// Initializing the audio manager and application context
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The listeners above read appContext only when clicked, which is after this assignment.
		appContext = this;

		res = getResources();

		// Getting the preferences
		getSettings();

		// Get information sent from the launching activity
		Bundle extras = getIntent().getExtras();
		// Extras take precedence over the value getSettings just loaded, and a launch without
		// extras forces sound on. onResume calls getSettings again, so this value lasts only until
		// then.
		if (extras != null)
			soundOn = extras.getBoolean("soundOn");
		else
			soundOn = true;

		// Styling the states of the text
		useStandardPieces = new SpannableString("Use standard chess pieces");
		// The span covers the whole string, 0 to length, and does not extend to text inserted at
		// either end.
		useStandardPieces.setSpan(
				new TypefaceSpan(this, "frquad.ttf"), 0, useStandardPieces.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sfx = new SpannableString("SFX");
		sfx.setSpan(
				new TypefaceSpan(this, "frquad.ttf"), 0, sfx.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Initializing the layout objects to variables
		topFreljord = (ImageView) findViewById(R.id.freljord);
		bottomShadowisles = (ImageView) findViewById(R.id.shadowisles);
		middleBlueSection = (ImageView) findViewById(R.id.background);
		homescreen = (RelativeLayout) findViewById(R.id.homescreen);
		playButton = (ImageButton) findViewById(R.id.playButton);

		// Create the bitmaps
		freljordBitmap = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.freljord_background_resize, 400, 400);
		backgroundBitmap = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.blue_background, 400, 400);
		shadowisleBitmap = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.shadowisles_background_resize, 400, 400);
		pb_notPressed = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.not_pressed, 130, 53);
		pb_pressed = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.pressed, 130, 53);
		settings_pressed = OfflineInGameActivity.decodeSampledBitmapFromResource(res, 
				R.drawable.settings_pressed, 26, 26);
		settings_enabled = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.settings_enabled,26, 26);
		helpEnabled = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.help_enabled, 84, 26);
		helpPressed = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.help_pressed, 84, 26);
		recButtonEnabled = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.rec_enabled, 180, 31);
		recButtonDisabled = OfflineInGameActivity.decodeSampledBitmapFromResource(res,
				R.drawable.rec_disabled, 180, 31);
		exitButtonImage = OfflineInGameActivity.decodeSampledBitmapFromResource(res, R.drawable.delete,
				32, 26);
		// Set the images
		topFreljord.setImageBitmap(freljordBitmap);
		bottomShadowisles.setImageBitmap(shadowisleBitmap);
		middleBlueSection.setImageBitmap(backgroundBitmap);
		playButton.setImageBitmap(pb_notPressed);

		// Listener methods for the playButton image
		playButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					playButton.setImageBitmap(pb_pressed);
					// A press plays two sounds, select_piece on down and playbutton on up.
					new AsyncPlaySound().execute(R.raw.select_piece);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					playButton.setImageBitmap(pb_notPressed);
					new AsyncPlaySound().execute(R.raw.playbutton);
				}
				// Returning false leaves the event unconsumed, so the click listener below still
				// runs after ACTION_UP and opens the play dialog.
				return false;
			}
		});


		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new view is inflated on each press, so the checkbox always starts from the
				// current LoLImages value.
				final View dialogview = LayoutInflater.from(appContext).inflate(
						R.layout.play_dialog_layout, null);

				// Set on click listeners to the buttons
				dialogview.findViewById(R.id.solo_play_button).setOnClickListener(soloPlayButtonListener);
				dialogview.findViewById(R.id.duo_play_button).setOnClickListener(duoPlayButtonListener);
				dialogview.findViewById(R.id.custom_play_button).setOnClickListener(customPlayButtonListener);

				// Set checkbox to use standard chess pieces
				standardPiecesCheckBox = (CheckBox) dialogview.findViewById(R.id.chessImagesCheckBox);
				standardPiecesCheckBox.setText(useStandardPieces);
				standardPiecesCheckBox.setTextColor(res.getColor(R.color.white));
				// Checked means standard pieces, so the box is the inverse of LoLImages.
				standardPiecesCheckBox.setChecked(!LoLImages);
				standardPiecesCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
						LoLImages = !isChecked;
					}
				});

				// A new dialog replaces the field on every press. The custom listener and
				// onStartMatchClicked dismiss whichever dialog was created last.
				playDialog = new AlertDialog.Builder(appContext, AlertDialog.THEME_HOLO_DARK).create();

				playDialog.setCancelable(true);
				playDialog.setTitle("Last Step");

				playDialog.setView(dialogview);
				playDialog.show();

			}
		});

		// Setting up ActionBar and custom layout
		actionBar = getActionBar();

		// Places the custom ActionBar view on the right, centred vertically.
		ActionBar.LayoutParams lp1 = new  ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		View customNav = LayoutInflater.from(this).inflate(R.layout.homescreen_actionbar, null);

		actionBarSwitch = (ToggleButton) customNav.findViewById(R.id.actionBarHomeScreenSwitch);
		actionBarSwitch.setTextOn(sfx);
		actionBarSwitch.setTextOff(sfx);
		actionBarSwitch.setTextColor(res.getColor(R.color.white));
		// The initial state is set before the listener is attached, so it does not trigger a save.
		// Later setChecked calls in onResume do fire the listener when the value changes.
		actionBarSwitch.setChecked(soundOn);

		actionBarSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				soundOn = isChecked;
				// Every toggle is persisted at once.
				setSoundSetting();
			}
		});

		Bitmap summonerCup = OfflineInGameActivity.decodeSampledBitmapFromResource(res, R.drawable.achievements_icon, 64, 64);
		achievementsIcon = (ImageButton) customNav.findViewById(R.id.achievementsIcon);
		achievementsIcon.setImageBitmap(summonerCup);

		achievementsIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!signedIn) {
					Toast.makeText(appContext, "Please sign in to view Achievements!",
							Toast.LENGTH_SHORT).show();
				}
				else {
					// Results for 10004 and 10005 reach onActivityResult, where they are only
					// logged.
					startActivityForResult(Games.Achievements.getAchievementsIntent(gApiClient), 10004);
				}
			}
		});

		leaderBoardIcon = (ImageButton) customNav.findViewById(R.id.leaderboardButton);

		leaderBoardIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!signedIn) {
					Toast.makeText(appContext, "Please sign in to view the Leaderboard!",
							Toast.LENGTH_SHORT).show();
				}
				else {
					startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gApiClient, 
							res.getString(R.string.leaderboard_wins)), 10005);
				}
			}
		});

		// Set up the result callbacks
		soloResultCallback = new SoloMatchInitiatedCallback();
		duoResultCallback = new DuoMatchInitiatedCallback();

		actionBar.setCustomView(customNav, lp1);

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);


		// The client is static and is rebuilt on every onCreate; the callbacks use it, and onStart
		// connects it.
		gApiClient = new GoogleApiClient.Builder(this).addApi(
				Plus.API).addApi(Games.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();


		Log.v("LOG", "+++ ONCREATE HOMESCREENACTIVITY +++");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Callbacks are registered and connect is called only when not already connected.
		if (!gApiClient.isConnected()) {
			gApiClient.registerConnectionCallbacks(this);
			gApiClient.registerConnectionFailedListener(this);
			gApiClient.connect();
			Log.v("LOG", "+++ ONSTART HOMESCREENACTIVITY +++");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v("LOG", "+++ ONRESTART HOMESCREENACTIVITY +++");
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSettings();
		actionBarSwitch.setChecked(soundOn);
		// register match update listener
		if (gApiClient.isConnected()) 
			Games.TurnBasedMultiplayer.registerMatchUpdateListener(gApiClient, this);
		Log.v("LOG", "+++ ONRESUME HOMESCREENACTIVITY +++");
	}

	@Override
	protected void onPause() {
		super.onPause();

		Log.v("LOG", "+++ ONPAUSE HOMESCREENACTIVITY +++");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v("LOG", "+++ ONSTOP HOMESCREENACTIVITY +++");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The Games listeners are removed only when connected; the callbacks are unregistered and
		// the client disconnected in any case, so the static client keeps no destroyed activity.
		if (gApiClient.isConnected()) {
			Games.Invitations.unregisterInvitationListener(gApiClient);
			Games.TurnBasedMultiplayer.unregisterMatchUpdateListener(gApiClient);
		}
		gApiClient.unregisterConnectionCallbacks(this);
		gApiClient.unregisterConnectionFailedListener(this);
		gApiClient.disconnect();
		Log.v("LOG", "+++ ONDESTROY HOMESCREENACTIVITY +++");
	}

	/**
	 * Sets the preferences
	 */
	private void setSoundSetting() {
		// commit writes synchronously, and its return value is ignored.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("soundOn", soundOn);
		editor.commit();
		System.out.println("saved " + soundOn);
	}

	/**
	 * Gets the saved preferences
	 */
	private void getSettings() {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
		// When nothing has been saved yet, sound defaults to on.
		soundOn = prefs.getBoolean("soundOn", true);
	}

	@Override
	public void onSignInFailed() {
		// show sign-in button, hide the sign-out button
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	}

	@Override
	public void onSignInSucceeded() {
		signedIn = true;
		// show sign-out button, hide the sign-in button
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
		Log.v("LOG", "+++ ONSIGNINSUCCEEDED HOMESCREENACTIVITY +++");
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		Log.v("LOG", "request: " + request + "response: " + response);
		// Result of the opponent picker launched by onStartMatchClicked.
		if (request == 10000) {
			if (response != Activity.RESULT_OK) {
				Log.v("LOG", "duo error: " + response);
				return;
			}
			// get the invitee list
			final ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYERS);
			// get auto match criteria
			Bundle autoMatchCriteria = null;
			// Both counts default to 0. Criteria are built only when the minimum is above 0; for
			// example, min 1 and max 1 ask for one auto-matched opponent, with 0 as the exclusive
			// bit mask.
			int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
			int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
			if (minAutoMatchPlayers > 0) {
				autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
			} else {
				autoMatchCriteria = null;
			}
			TurnBasedMatchConfig tbmc = TurnBasedMatchConfig.builder()
					.addInvitedPlayers(invitees)
					.setAutoMatchCriteria(autoMatchCriteria).build();
			Games.TurnBasedMultiplayer.createMatch(gApiClient, tbmc).setResultCallback(duoResultCallback);
		} else if (request == 10001) {
			// Result of the invitation inbox; a cancel simply returns.
			if (response != RESULT_OK) {
				// user canceled
				System.out.println("INVITATION INBOX GOT CANCELED");
				return;
			} else {
				System.out.println("INVITATION INBOX DIDNT GET CANCLED");
				// get the selected invitation
				Invitation invitation = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);

				Games.TurnBasedMultiplayer.acceptInvitation(gApiClient, invitation.getInvitationId())
				.setResultCallback(duoResultCallback);
			}
		} else if (request == 10002) {
			// Every participant of the returned room is invited to a new turn-based match.
			if (response == Activity.RESULT_OK) {
				// create a match with the room's participants
				Room r = data.getExtras().getParcelable(Multiplayer.EXTRA_ROOM);
				ArrayList<String> invitees = new ArrayList<String>();
				for (Participant p : r.getParticipants()) {
					invitees.add(p.getParticipantId());
				}
				TurnBasedMatchConfig tbmc = TurnBasedMatchConfig.builder()
						.addInvitedPlayers(invitees)
						.build();
				Games.TurnBasedMultiplayer.createMatch(gApiClient, tbmc).setResultCallback(duoResultCallback);
			}
		} else if (request == 10003) {
			// This result is only logged.
			if (data == null) 
				System.out.println("THE DATA IS NULL");
			else
				System.out.println("The data is not null");
		} 
		Log.v("LOG", "+++ ONACTIVITYRESULT HOMESCREENACTIVITY +++");
	}

	// Launch an intent to select an opponent for a turn-based match
	public void onStartMatchClicked() {
		// One to one opponent, and false turns off auto-matching, so the result normally carries
		// no auto-match minimum and the criteria stay null.
		Intent intent = Games.TurnBasedMultiplayer.getSelectOpponentsIntent(
				gApiClient, 1, 1, false);
		startActivityForResult(intent, 10000);
		// playDialog was created when the play button opened the dialog that holds the duo
		// button.
		if (playDialog.isShowing())
			playDialog.dismiss();
		Log.v("LOG", "+++ ONSTARTMATCHCLICKED HOMESCREENACTIVITY +++");
	}



	/*
	 * TURN-BASED MULTIPLAYER SUPPORT
	 */

	// Accept the given invitation.
	public void acceptTurnBasedInvitation(String id) {
		// accept invitation
		Games.TurnBasedMultiplayer.acceptInvitation(gApiClient, id).setResultCallback(duoResultCallback);
	}


	// Decline the given invitation.
	public void declineTurnBasedInvitation(String id) {
		// decline invitation
		Games.TurnBasedMultiplayer.declineInvitation(gApiClient, id);
	}

	// Called when we are invited to play a match. 
	@Override
	public void onInvitationReceived(Invitation invitation) {
		new AsyncPlaySound().execute(R.raw.invited);
		Log.v("LOG", "+++ ONINVITATIONRECIEVED HOMESCREENACTIVITY +++");
		final String invitationId = invitation.getInvitationId(); 
		AlertDialog.Builder invitationAlert = new AlertDialog.Builder(appContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		// Not cancelable, so the user must choose Accept or Decline.
		invitationAlert.setCancelable(false);
		invitationAlert.setTitle("Invitation!");
		invitationAlert.setMessage(invitation.getInviter().getDisplayName() + " has invited you to a game!");

		invitationAlert.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				acceptTurnBasedInvitation(invitationId);
			}
		});

		invitationAlert.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				declineTurnBasedInvitation(invitationId);
			}
		});

		invitationAlert.show();

	}

	// Called when an invitation is removed -- we only log it. 
	@Override
	public void onInvitationRemoved(String invitationId) {
		Log.v("LOG", "+++ ONINVITATIONREMOVED HOMESCREENACTIVITY +++");
	}

	// Called when a match update is received -- store the match.
	@Override
	public void onTurnBasedMatchReceived(TurnBasedMatch match) {
		// mMatch is static, so every update overwrites the match seen by other screens.
		mMatch = match;
		Log.v("LOG", "+++ ONTURNBASEDMATCHRECIEVED HOMESCREENACTIVITY +++");
	}

	// Called when a match is removed -- we only log it. 
	@Override
	public void onTurnBasedMatchRemoved(String matchId) {
		Log.v("LOG", "+++ ONTURNBASEDMATCHREMOVED HOMESCREENACTIVITY +++");
	}


	@Override
	public void onConnected(Bundle connectionHint) {
		Log.v("LOG", "+++ ONCONNECTED HOMESCREENACTIVITY +++");
		// The progress dialog may be null, so both checks are needed before dismissing it.
		if (katarinaProgress != null && katarinaProgress.isShowing())
			katarinaProgress.dismiss();
		// Both listeners are registered on every connection; onDestroy unregisters them only if
		// still connected.
		Games.Invitations.registerInvitationListener(gApiClient, this);
		Games.TurnBasedMultiplayer.registerMatchUpdateListener(gApiClient, this);
	}

	// Called when match creation finishes: starts the game, or warns the user if it failed.
	public class SoloMatchInitiatedCallback implements
	ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {

		@Override
		public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
			Log.v("LOG", "+++ ONTURNBASEDMATCHINITIATED HOMESCREENACTIVITY +++");
			mMatch = result.getMatch();
			int status = result.getStatus().getStatusCode();
			if (status == GamesStatusCodes.STATUS_OK) {
				Player p = Games.Players.getCurrentPlayer(gApiClient);
				String myParticipantId = mMatch.getParticipantId(p.getPlayerId());
				// With two participants, say [p_1, p_2] where p_1 is the creator, myId becomes p_1
				// and theirId p_2. myId is always the creator's ID, not necessarily the local
				// player's; the local ID is myParticipantId.
				for( String participantId : mMatch.getParticipantIds()) {
					if (participantId.equals(mMatch.getCreatorId())) {
						myId = participantId;
						continue;
					} else {
						theirId = participantId;
					}
				}
				Intent i = new Intent(getApplicationContext(), OfflineInGameActivity.class);
				i.putExtra("soundOn", soundOn);
				i.putExtra("LoLImages", LoLImages);
				// myTurn is true only when the local player created the match.
				if (myParticipantId.equals(mMatch.getCreatorId()))
					i.putExtra("myTurn", true);
				else
					i.putExtra("myTurn", false);
				// Both turns are taken with null match data, first naming theirId and then, once
				// that turn is done, myId as the next participant; the game starts after both.
				Games.TurnBasedMultiplayer.takeTurn(gApiClient, mMatch.getMatchId(), null, theirId)
				.setResultCallback(new OpeningTurnCallback(myId, i));
				return;
			}

			showWarning("Warning", "GamesClient status is not ok!", appContext);
			Log.v("LOG", "" + status);
		}
	}

	// Called when match creation finishes: starts the game, or warns the user if it failed.
	public class DuoMatchInitiatedCallback implements
	ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {

		@Override
		public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
			Log.v("LOG", "+++ ONTURNBASEDMATCHINITIATED HOMESCREENACTIVITY +++");

			int status = result.getStatus().getStatusCode();
			if (status == GamesStatusCodes.STATUS_OK) {
				// When the result has no match, the previously stored mMatch is used.
				if (result.getMatch() != null)
					mMatch = result.getMatch();
				Player p = Games.Players.getCurrentPlayer(gApiClient);
				String myParticipantId = mMatch.getParticipantId(p.getPlayerId());
				// The creator's ID goes to myId and every other ID to theirId, so with more than
				// two participants theirId keeps the last one.
				for( String participantId : mMatch.getParticipantIds()) {
					if (participantId.equals(mMatch.getCreatorId())) {
						myId = participantId;
						continue;
					} else {
						theirId = participantId;
					}
				}
				// myTurn below is true only when the local player created the match.
				Intent i = new Intent(getApplicationContext(), OfflineInGameActivity.class);
				i.putExtra("soundOn", soundOn);
				i.putExtra("LoLImages", LoLImages);
				if (myParticipantId.equals(mMatch.getCreatorId()))
					i.putExtra("myTurn", true);
				else
					i.putExtra("myTurn", false);
				// Both turns are taken with null match data, first naming theirId and then, once
				// that turn is done, myId as the next participant; the game starts after both.
				Games.TurnBasedMultiplayer.takeTurn(gApiClient, mMatch.getMatchId(), null, theirId)
				.setResultCallback(new OpeningTurnCallback(myId, i));
				return;
			}

			showWarning("Warning", "GamesClient status is not ok!", appContext);
			Log.v("LOG", "" + status);
		}
	}

	// Called when a turn that opens a match is done: takes the turn naming nextId, if any, else
	// starts the game, or warns the user if the turn failed.
	public class OpeningTurnCallback implements
	ResultCallback<TurnBasedMultiplayer.UpdateMatchResult> {

		private final String nextId;
		private final Intent game;

		OpeningTurnCallback(String nextId, Intent game) {
			this.nextId = nextId;
			this.game = game;
		}

		@Override
		public void onResult(TurnBasedMultiplayer.UpdateMatchResult result) {
			int status = result.getStatus().getStatusCode();
			if (status != GamesStatusCodes.STATUS_OK) {
				showWarning("Warning", "GamesClient status is not ok!", appContext);
				Log.v("LOG", "" + status);
			} else if (nextId != null)
				Games.TurnBasedMultiplayer.takeTurn(gApiClient, mMatch.getMatchId(), null, nextId)
				.setResultCallback(new OpeningTurnCallback(null, game));
			else
				startActivity(game);
		}
	}

	// Called when the connection to Google Play services fails; tells the user if signed in.
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		// The toast is shown only after a successful sign-in; otherwise the failure is only
		// logged.
		if (signedIn)
			Toast.makeText(appContext, "Connection failed! Please restart app.",
					Toast.LENGTH_LONG).show();
		Log.v("LOG", "+++ ONCONNECTIONFAILED HOMESCREENACTIVITY +++");
	}

	// Called when the connection to Google Play services is suspended
	@Override
	public void onConnectionSuspended(int arg0) {
	}

	/**
	 * Displays a warning to the user
	 * @param title the title of the warning
	 * @param text the body of the warning
	 */
	public static void showWarning(String title, String text, Context context) {
		// The context must be able to host a dialog; the callers pass the activity.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// set title
		alertDialogBuilder.setTitle(title).setMessage(text);

		// set dialog message
		alertDialogBuilder
		.setCancelable(true)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show warning
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Closes the activity instead of using the default back behaviour.
		this.finish();
	}


	/**
	 * AsyncTask for playing sounds if sound set to on
	 *
	 */
	private class AsyncPlaySound extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... i) {
			// soundOn is read when the task runs, so a toggle made just before is respected.
			if (soundOn) {
				// Only the first resource ID passed to execute is played.
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), i[0]);
				mp.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Each player releases itself when it finishes, because nothing else keeps
						// a reference to it.
						mp.release();
					}
				});
				mp.start();
			}
			return null;
		}
	}

}
