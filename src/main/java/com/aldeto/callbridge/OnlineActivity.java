package com.aldeto.callbridge;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.o;
import com.google.android.gms.nearby.a.l;
import java.util.ArrayList;
import java.util.Random;

/**
 * This activity holds the state for an online card game: seats, bids, dealt cards, timers and
 * on-screen positions.
 */
public class OnlineActivity extends AppCompatActivity {
    /**
     * This field is static, so every instance of this class shares one reference. The last
     * assignment wins, and the reference stays set until it is overwritten, even after that
     * activity is destroyed.
     */
    public static Activity activeActivity;
    ImageView avatarImage;
    ProgressBar leftPlayerProgress;
    ProgressBar rightPlayerProgress;
    ProgressBar topPlayerProgress;
    ProgressBar bottomPlayerProgress;
    CountDownTimer turnTimer;
    com.google.android.gms.games.multiplayer.realtime.f realtimeRoom;
    com.google.android.gms.games.multiplayer.realtime.e realtimeClient;
    protected String myParticipantId;
    protected String localPlayerId;
    String displayName;
    String photoUrl;
    CountDownTimer newBidTimer;
    ArrayList<com.google.android.gms.games.multiplayer.c> participants;
    ImageView highlightImage;
    LinearLayout adContainer;
    RelativeLayout blueToothContainer;
    RelativeLayout gameLayout;
    RelativeLayout lobbyLayout;
    RelativeLayout mainLayout;
    ImageView animatedImage;
    AnimatorSet animatorSet;
    TextView statusText;
    TextView messageText;
    PlayerSeat firstSeat;
    PlayerSeat secondSeat;
    PlayerSeat thirdSeat;
    PlayerSeat fourthSeat;
    /**
     * Layout sizes and positions default to 0 until they are assigned. Integer division by
     * cardWidth or cardHeight before then throws ArithmeticException.
     */
    int screenWidth;
    int screenHeight;
    int cardWidth;
    int cardHeight;
    int leftX;
    int leftY;
    int rightX;
    int rightY;
    int topX;
    int topY;
    int bottomX;
    int bottomY;
    int otherX;
    int otherY;
    int dealerBottomX;
    int dealerBottomY;
    int dealerRightX;
    int dealerRightY;
    int dealerOtherX;
    int dealerOtherY;
    int dealerLeftX;
    int dealerLeftY;
    int leftEndX;
    int leftEndY;
    int rightEndX;
    int rightEndY;
    int topEndX;
    int topEndY;
    int bottomEndX;
    int bottomEndY;
    int bottomEndXRot;
    int bottomEndYRot;
    int rightEndXRot;
    int rightEndYRot;
    int topEndXRot;
    int topEndYRot;
    int eastPileX;
    int eastPileY;
    int rotSeat0;
    int rotSeat1;
    int rotSeat2;
    int rotSeat3;
    int cardsLeft;
    int dealState;
    int cardsDealt;
    int rotSeat4;
    int roundCount;
    int tmrLeft;
    int tmrRight;
    int tmrTop;
    int tmrBottom;
    int currentTurn;
    int dealerIndex;
    int firstPlaceCount;
    int secondPlaceCount;
    int thirdPlaceCount;
    int fourthPlaceCount;
    int gameLength;
    int betAmount;
    int biddingTurn;
    int bidA;
    com.google.android.gms.ads.h interstitialAd;
    ImageButton leftButton;
    ImageButton rateButton;
    ImageButton moreAppButton;
    ImageButton newGameButton2;
    ImageButton newGameButton;
    RelativeLayout overlayLayout;
    LinearLayout bannerLayout;
    RelativeLayout gameLayout2;
    RelativeLayout waitingLayout;
    int leadCardIndex;
    int frameDelay;
    int animationSteps;
    int animationIndex;
    int remaining1;
    int remaining4;
    int bidAmount;
    int cardTwo;
    /**
     * Floats default to 0.0f, so a size multiplied by density or cardScale before assignment comes
     * out as 0.
     */
    float density;
    int bidB;
    int callCount;
    boolean isFirstGame;
    boolean callHintOn;
    CardView selectedCard;
    TextView chipsText;
    TextView leftScoreLabel;
    TextView downPointText;
    TextView bottomLabel;
    ImageButton settingsButton;
    ImageButton helpButton;
    boolean adPending;
    float cardScale;
    int cardFour;
    int cardFive;
    int shownCount;
    int cardIndex;
    int jokerCount;
    private com.google.android.gms.ads.reward.b rewardAd;
    BroadcastReceiver networkReceiver;
    /**
     * Each blank final in this class must be assigned exactly once in every constructor or
     * instance initializer. A constructor that skips one, or code that reads one before it is
     * assigned, will not compile.
     */
    final int stateMenu;
    final int stateSettings;
    final int statePlay;
    private int[] codeUnits;
    int activeState;
    final int stateLobby;
    final int stateGame;
    int remaining5;
    int noSuit;
    int cardsPlayedCount;
    int gesturePhase;
    int nikolWinnerSeat;
    boolean adsLoaded;
    boolean soundEnabled;
    boolean gameFinished;
    int adShowCount;
    int adHeight;
    int maxTurns;
    int bestScore;
    int currentSeat;
    int dealerSeat;
    boolean isHost;
    boolean hasJoined;
    String inviteCode;
    boolean gameOver;
    boolean gameStarted;
    boolean penaltyActive;
    boolean autoCloseRunning;
    /**
     * These are instance finals with no initializer, so they are not compile-time constants. A
     * switch cannot use them as case labels, so comparisons against them must use if and equality
     * tests.
     */
    final int CONN_IDLE;
    final int CONN_ADVERTISING;
    final int CONN_DISCOVERING;
    final int CONN_CONNECTED;
    int timeoutSeconds;
    int leftBidCard;
    int gameState;
    int gamesLost;
    int connectionState;
    /**
     * Once this final reference is assigned during construction, it cannot be pointed at another
     * activity.
     */
    final AppCompatActivity activity;
    final String logTag;
    final int bidTimeout;
    final int kittyTimeout;
    final int longTimeout;
    final int sendCount;
    int delayMs;
    final int receiveCount;
    final int chatCount;
    int roomNumber;
    int gamesWon;
    int turnTimerValue;
    com.google.android.gms.auth.api.signin.c signInClient;
    GoogleSignInAccount signedInAccount;
    o gamesClient;
    int localSeat;
    boolean isConnected;
    ArrayList<String> participantIds;
    int stateVal1;
    GameMessage gameSettings;
    MatchSyncMessage matchSyncMessage;
    String lastMessage;
    int stateVal2;
    boolean gameOver2;
    boolean gameInitialized;
    public boolean signedIn;
    int stateVal3;
    final int emoteCount;
    int hands;
    final int pingCount;
    final int dealCount;
    final int bidTotal;
    final int roundTotal;
    final int scoreTotal;
    final int stageCount;
    final int menuCount;
    final int dialogCount;
    final int adCount;
    final int timeoutLimit;
    final int longTimeout2;
    final int longTimeout3;
    final int kittyTimeout2;
    final int endRound;
    final int actionDelay;
    final int inviteLimit;
    final int maxWaitIndex;
    final int suitLength;
    final int adLimit;
    final int cardsPerHand;
    final int maxHandSize;
    final int messageBid;
    final int messagePass;
    final int messagePlay;
    final int messageTrick;
    final int messageGameEnd;
    final int messageChat;
    final int messageReady;
    final int messageDeal;
    final int messageScore;
    final int messageLeave;
    final int messageRematch;
    final int animationQueen;
    final int animationKing;
    final int hideAckDelay;
    final int standAckShowDelay;
    final int standAckHideDelay;
    final int forceResumeDelay;
    final int navigationDelay;
    int otherCardsY;
    int levelScore;
    /**
     * Array fields have no initializer, so they stay null until assigned. Indexing them earlier
     * throws NullPointerException.
     */
    int[] seatOrder;
    int[] levelMaxCards;
    int[] rankTable;
    int[] bidRankOrder;
    int[] seatHighlights;
    int[] takeAnimationSeats;
    int[] dealOrder;
    boolean leftPlayerTimerRunning;
    boolean bottomTimerRunning;
    /**
     * These card lists also start as null and must be allocated before anything is added. They are
     * private, so only this class reaches them directly.
     */
    private ArrayList<CardView> cardsPileC;
    private ArrayList<CardView> bidCards;
    private ArrayList<CardView> hand1;
    private ArrayList<CardView> dealtCards;
    private ArrayList<CardView> bottomCardViews;
    private ArrayList<CardView> allCardViews2;
    private ArrayList<CardView> allCardViews;
    private ArrayList<String> messageLog;
    Random random;
    boolean joinAsSpectator;
    boolean isFirstRound;
    int gameMode;
    boolean roundStarted;
    int roomCode;
    boolean showHints;
    boolean resultShown;
    final int slideOffset;
    final int slideOffsetLandscape;
    final int waitingScreenDelay;
    final int dealAnimationDuration;
    final int moveAnimationDuration;
    final int fadeDuration;
    final int sweepDuration;
    final int rotateDuration;
    final int dropDuration;
    /**
     * Point fields are null until created. Read x or y only after they are set.
     */
    Point screenSize;
    Point centerPoint;
    Point cardSize;
    private com.google.android.gms.ads.reward.c rewardListener;
    com.google.android.gms.nearby.a.c nearbyClient;
    com.google.android.gms.nearby.a.j discoveryCallback;
    l nearbyListener;
    private com.google.android.gms.games.multiplayer.realtime.i realtimeListener;
    private com.google.android.gms.games.multiplayer.realtime.a_2 messageListener;
    private com.google.android.gms.games.multiplayer.realtime.g roomStatusListener;
    private o.a_2 gamesListener;
    /**
     * FragmentActivity in the support library throws IllegalArgumentException for a request code
     * that uses more than the lower 16 bits. Each of these must therefore stay within that range,
     * or be -1.
     */
    final int requestCodeSignIn;
    final int requestCodeInvite;
    final int requestCodeWaitingRoom;
    final int requestCodeSelectPlayers;
}
