package com.aldeto.callbridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The 29 game's table. It deals, runs the bidding, the trump choice, the doubles and the eight
 * tricks, scores each round and saves the game in onStop. It holds the four seats and answers what
 * GameState, CardPicker and Card_29 ask about the hands, the played cards and the trick on the
 * table. Play goes top, left, down, right; left with right and top with down are partners.
 */
public class MainActivity_29 extends AppCompatActivity {
    // 0 = offline: seats are told apart by seat, otherwise by hand.
    public int gameMode;
    public CardPicker leftPlayer, rightPlayer, topPlayer, downPlayer;
    public GameState game;
    // The 32 cards in deck order, looked up by imageValue.
    final ArrayList<Card_29> deck = new ArrayList<Card_29>();

    // Seat names by seat number (GameState's North 0, East 1, South 2, West 3) and suits by block of eight.
    final String[] seatNames = {"Top", "Right", "You", "Left"};
    final String[] suitNames = {"clubs", "diamonds", "hearts", "spades"};
    // game.gameState: no round to resume, bidding, trump choice, double/redouble/single hand, tricks.
    final int stateNone = 0;
    final int stateBidding = 1;
    final int stateTrump = 2;
    final int stateDouble = 3;
    final int statePlaying = 4;
    final DeckShuffler shuffler = new DeckShuffler();
    final Handler handler = new Handler();
    // The seat asked to bid next and the seats that passed in this bidding.
    int bidTurn;
    boolean[] passed = new boolean[4];
    boolean userTurn;
    ViewGroup deckView, topHand, leftHand, rightHand, downHand, topSlot, leftSlot, rightSlot, downSlot, bidControls, trumpControls;
    TextView topName, leftName, rightName, downName, trumpText, topDownScoreText, leftRightScoreText;
    NumberPicker bidPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_29);
        gameMode = getIntent().getIntExtra("playingMode", 0);
        deckView = (ViewGroup) findViewById(R.id.deckView);
        topHand = (ViewGroup) findViewById(R.id.topHand);
        leftHand = (ViewGroup) findViewById(R.id.leftHand);
        rightHand = (ViewGroup) findViewById(R.id.rightHand);
        downHand = (ViewGroup) findViewById(R.id.downHand);
        topSlot = (ViewGroup) findViewById(R.id.topSlot);
        leftSlot = (ViewGroup) findViewById(R.id.leftSlot);
        rightSlot = (ViewGroup) findViewById(R.id.rightSlot);
        downSlot = (ViewGroup) findViewById(R.id.downSlot);
        bidControls = (ViewGroup) findViewById(R.id.bidControls);
        trumpControls = (ViewGroup) findViewById(R.id.trumpControls);
        topName = (TextView) findViewById(R.id.topName);
        leftName = (TextView) findViewById(R.id.leftName);
        rightName = (TextView) findViewById(R.id.rightName);
        downName = (TextView) findViewById(R.id.downName);
        trumpText = (TextView) findViewById(R.id.trumpText);
        topDownScoreText = (TextView) findViewById(R.id.topDownScoreText);
        leftRightScoreText = (TextView) findViewById(R.id.leftRightScoreText);
        bidPicker = (NumberPicker) findViewById(R.id.bidPicker);
        bidPicker.setMaxValue(28);
        findViewById(R.id.newBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newGame();
            }
        });
        findViewById(R.id.helpBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_29.this, HelpActivity_29.class));
            }
        });

        game = new GameState();
        game.activity = this;
        topPlayer = newSeat(0);
        rightPlayer = newSeat(1);
        downPlayer = newSeat(2);
        leftPlayer = newSeat(3);
        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPlays((Card_29) v);
            }
        };
        for (int value = 1; value <= 32; value++) {
            Card_29 card = getCardForValue(value);
            card.setOnClickListener(tap);
            deckView.addView(card);
        }
        shuffler.game = game;
        game.pickRandomDefensivePlayer();
        game.resetRound();
        if (getPreferences(MODE_PRIVATE).getInt("GVgameState", stateNone) != stateNone) {
            resumeGame();
        } else {
            // A new table's deck starts in a random order.
            Collections.shuffle(deck, shuffler.random);
            startRound();
        }
    }

    CardPicker newSeat(int number) {
        CardPicker seat = new CardPicker(this);
        seat.seat = number;
        seat.hand = number;
        seat.cards = new ArrayList<Card_29>();
        seat.game = game;
        seat.resetRoundFlags();
        return seat;
    }

    @Override
    protected void onStop() {
        super.onStop();
        game.saveState();
        topPlayer.savePreferences("top");
        leftPlayer.savePreferences("left");
        downPlayer.savePreferences("down");
        rightPlayer.savePreferences("right");
        // Each card under its place in the deck, so the deck order is saved with it.
        for (int i = 0; i < deck.size(); i++) deck.get(i).saveState("card" + i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A game saved in onStop: GameState's values, the deck in its order and the seats' own keys,
     * the hands as dealt from that deck less the cards played. Bidding, trump and doubles start
     * again on the same first four cards; tricks go on where they stopped.
     */
    void resumeGame() {
        // The cards first: GameState and the seats look cards up by the values they restore.
        for (int i = 0; i < deck.size(); i++) deck.get(i).restoreState("card" + i);
        game.restoreState();
        topPlayer.loadPreferences("top");
        leftPlayer.loadPreferences("left");
        downPlayer.loadPreferences("down");
        rightPlayer.loadPreferences("right");
        if (game.gameState != statePlaying) {
            startBidding();
            return;
        }
        deal(0, 32);
        afterPlay();
    }

    // Both sides' game scores back to 0 and a new deal.
    void newGame() {
        handler.removeCallbacksAndMessages(null);
        game.pickRandomDefensivePlayer();
        startRound();
    }

    void startRound() {
        game.resetRound();
        game.baseBiddingPlayer = seatFor(game.firstBiddingPlayer);
        // The cards go back on the deck in the order the tricks were taken (state, set in play),
        // as a dealer gathers them; cards not played stay in front. Then the deck is cut.
        Collections.sort(deck, new Comparator<Card_29>() {
            @Override
            public int compare(Card_29 a, Card_29 b) {
                return a.state - b.state;
            }
        });
        shuffler.shuffle(deck);
        startBidding();
    }

    // Four cards to each seat from the first bidder on, then bidding from 16.
    void startBidding() {
        game.gameState = stateBidding;
        userTurn = false;
        bidControls.setVisibility(View.GONE);
        trumpControls.setVisibility(View.GONE);
        game.currentMaxBidValue = 0;
        game.currentMaxBiddedPlayerNo = -1;
        game.bidValue = 0;
        game.biddedPlayerNo = -1;
        game.leftCurrentBiddedValue = game.rightCurrentBiddedValue = game.topCurrentBiddedValue = game.downCurrentBiddedValue = 0;
        game.doubleGivenPlayer = game.redoubleGivenPlayer = -1;
        game.scoreFactor = 1;
        game.is7thCardTrump = game.isTrumpShowed = game.isSingleHandPlaying = false;
        game.singleHandGainer = -1;
        game.card7thTrump = null;
        for (Card_29 card : deck) {
            card.isSeventhCard = false;
            card.state = 0;
        }
        for (CardPicker seat : new CardPicker[]{topPlayer, leftPlayer, downPlayer, rightPlayer}) {
            seat.cards.clear();
            seat.resetRoundFlags();
        }
        deal(0, 16);
        passed = new boolean[4];
        bidTurn = game.firstBiddingPlayer;
        nextBid();
    }

    /**
     * Deck cards from..to-1, four at a time to each seat from the first bidder on; a card played
     * already, or one the seat holds (restored by itself), is left out.
     */
    void deal(int from, int to) {
        for (int i = from; i < to; i++) {
            Card_29 card = deck.get(i);
            CardPicker seat = seatAfter(game.firstBiddingPlayer, i / 4 % 4);
            if (game.playedCards[card.imageValue] == 0 && !seat.cards.contains(card)) seat.cards.add(card);
        }
        showTable();
    }

    // Bidding goes round until three seats have passed after a bid or 28 is bid; each bid raises.
    void nextBid() {
        int passes = 0;
        for (boolean p : passed) if (p) passes++;
        final int call = Math.max(16, game.currentMaxBidValue + 1);
        if ((passes == 3 && game.currentMaxBidValue > 0) || call > 28) {
            chooseTrump();
            return;
        }
        // Nobody bid: the cards are dealt again.
        if (passes == 4) {
            startRound();
            return;
        }
        if (passed[bidTurn]) {
            bidTurn = seatAfter(bidTurn, 1).seat;
            nextBid();
            return;
        }
        final CardPicker seat = seatFor(bidTurn);
        if (seat == downPlayer) {
            bidPicker.setMinValue(call);
            bidPicker.setWrapSelectorWheel(false);
            bidPicker.setValue(call);
            bidControls.setVisibility(View.VISIBLE);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seat.placeBid(call);
                // placeBid is behind the seat's name check. Where the check stops it, the seat
                // has not bid, and passes, as the check leaves it.
                bid(seat, seat.isStartedToBid ? seat.bidLevel : 0);
            }
        }, 600);
    }

    // seat bids call, or passes with 0.
    void bid(CardPicker seat, int call) {
        if (call == 0) {
            passed[seat.seat] = true;
        } else {
            game.currentMaxBidValue = call;
            game.currentMaxBiddedPlayerNo = seat.seat;
            if (seat == leftPlayer) game.leftCurrentBiddedValue = call;
            if (seat == rightPlayer) game.rightCurrentBiddedValue = call;
            if (seat == topPlayer) game.topCurrentBiddedValue = call;
            if (seat == downPlayer) game.downCurrentBiddedValue = call;
        }
        bidTurn = seatAfter(seat.seat, 1).seat;
        showTable();
        nextBid();
    }

    public void bidClicked(View view) {
        bidControls.setVisibility(View.GONE);
        bid(downPlayer, bidPicker.getValue());
    }

    public void passClicked(View view) {
        bidControls.setVisibility(View.GONE);
        bid(downPlayer, 0);
    }

    // The highest bid is the contract; the bidder chooses the trump.
    void chooseTrump() {
        game.gameState = stateTrump;
        game.bidValue = game.currentMaxBidValue;
        game.biddedPlayerNo = game.currentMaxBiddedPlayerNo;
        CardPicker bidder = seatFor(game.biddedPlayerNo);
        if (bidder == downPlayer) {
            showTable();
            trumpControls.setVisibility(View.VISIBLE);
            return;
        }
        bidder.finishTrumpChoice();
        // finishTrumpChoice leaves in leader the suit BidStrategy found in the hand while bidding,
        // or 4 for the seventh card; none (-1) also has the seventh card name it.
        setTrump(bidder.leader >= 0 && bidder.leader < 4 ? bidder.leader : 4);
    }

    public void trumpClicked(View view) {
        trumpControls.setVisibility(View.GONE);
        setTrump(Integer.parseInt((String) view.getTag()));
    }

    // Trump suit 0..3, or 4: the suit of the bidder's seventh card, hidden in its hand until shown.
    void setTrump(int suit) {
        CardPicker bidder = seatFor(game.biddedPlayerNo);
        deal(16, 32);
        game.is7thCardTrump = suit == 4;
        if (suit == 4) {
            game.card7thTrump = bidder.cards.get(6);
            game.card7thTrump.isSeventhCard = true;
            bidder.is7thCardTrumpSelected = true;
            suit = game.getSuitOfCard(game.card7thTrump.imageValue);
        }
        game.trumpType = suit;
        game.gameState = stateDouble;
        showTable();
        offerDouble();
    }

    // The side against the bidder may double: the user through Double_29, the computer seats
    // through BidStrategy.shouldCall.
    void offerDouble() {
        CardPicker bidder = seatFor(game.biddedPlayerNo);
        if (bidder == leftPlayer || bidder == rightPlayer) {
            startActivityForResult(new Intent(this, Double_29.class).putExtra("isAutoCloseOn", true)
                    .putExtra("message", seatNames[bidder.seat] + " bid " + game.bidValue + ". Double?"), 9);
            return;
        }
        if (advise(leftPlayer).canRaiseBid()) {
            doubled(leftPlayer);
        } else if (advise(rightPlayer).canRaiseBid()) {
            doubled(rightPlayer);
        } else {
            offerSingleHand();
        }
    }

    // BidStrategy answers for a seat from its current hand, once refreshBidStats has linked it to
    // the table.
    CardPicker advise(CardPicker seat) {
        seat.refreshBidStats();
        return seat;
    }

    // A double: the bidder may redouble, the user through Redouble_29, a computer seat through
    // BidStrategy.shouldRaise.
    void doubled(CardPicker doubler) {
        game.doubleGivenPlayer = doubler.seat;
        game.scoreFactor *= 2;
        CardPicker bidder = seatFor(game.biddedPlayerNo);
        if (bidder == downPlayer) {
            startActivityForResult(new Intent(this, Redouble_29.class).putExtra("isAutoCloseOn", true)
                    .putExtra("message", seatNames[doubler.seat] + " doubled. Redouble?"), 10);
            return;
        }
        if (advise(bidder).canOutbid()) {
            game.redoubleGivenPlayer = bidder.seat;
            game.scoreFactor *= 2;
        }
        if (doubler != downPlayer) message(seatNames[doubler.seat] + " doubled" + (game.scoreFactor > 2 ? ", " + seatNames[bidder.seat] + " redoubled" : ""));
        offerSingleHand();
    }

    // A user who holds the contract may play it as a single hand.
    void offerSingleHand() {
        if (game.biddedPlayerNo == downPlayer.seat) {
            startActivityForResult(new Intent(this, SingleHandAlert_29.class).putExtra("isAutoCloseOn", true), 12);
        } else {
            startPlay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int buttonPassed = data == null ? 1 : data.getIntExtra("buttonPassed", 1);
        if (requestCode == 9) {
            if (buttonPassed == 2) doubled(downPlayer);
            else offerSingleHand();
        } else if (requestCode == 10) {
            if (buttonPassed == 2) {
                game.redoubleGivenPlayer = downPlayer.seat;
                game.scoreFactor *= 2;
            }
            offerSingleHand();
        } else if (requestCode == 12) {
            if (buttonPassed == 2) {
                // All eight tricks alone and without trump; the partner sits out. Worth 3 either way.
                game.isSingleHandPlaying = true;
                game.singleHandPlayingPlayer = downPlayer.seat;
                game.scoreFactor = 3;
                if (game.card7thTrump != null) game.card7thTrump.isSeventhCard = false;
            }
            startPlay();
        } else if (requestCode == 7) {
            if (buttonPassed == 2) newGame();
            else finish();
        }
    }

    // The first bidder leads the first trick, a single hand its player.
    void startPlay() {
        game.gameState = statePlaying;
        game.isRoundActive = true;
        game.firstPlayingPlayer = game.isSingleHandPlaying ? game.singleHandPlayingPlayer : game.firstBiddingPlayer;
        game.noOfCardPlayed = 0;
        nextTurn();
    }

    // The seat on turn: the trick's leader and noOfCardPlayed seats on, the single hand's partner left out.
    CardPicker onTurn() {
        CardPicker seat = seatFor(game.firstPlayingPlayer);
        for (int i = 0; i < game.noOfCardPlayed; i++) {
            seat = seatAfter(seat.seat, 1);
            if (game.isSingleHandPlaying && seat == seatAfter(game.singleHandPlayingPlayer, 2)) seat = seatAfter(seat.seat, 1);
        }
        return seat;
    }

    // The user taps a legal card; a computer seat plays after a moment.
    void nextTurn() {
        final CardPicker seat = onTurn();
        if (seat == downPlayer) {
            markPlayable(seat);
            userTurn = true;
            showTable();
            return;
        }
        showTable();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                markPlayable(seat);
                int index = seat.chooseCard6();
                // chooseCard6 is behind the seat's name check. Where the check stops it (index 0)
                // and that card is not legal, the seat plays its first legal card.
                for (int i = 0; !seat.cards.get(index).isPlayAble; i++) index = i;
                play(seat, seat.cards.get(index));
            }
        }, 600);
    }

    /**
     * GameState's filters mark what seat may play: any card to lead; the led suit while it holds
     * it; else, with trump hidden, the seat calls for it (onTrumpSelected) and must trump if it
     * can; once trump is shown, no trump under the highest on the table. A hidden seventh card
     * waits to be the last card.
     */
    void markPlayable(CardPicker seat) {
        boolean follows = false;
        for (Card_29 card : seat.cards) follows |= !card.isSeventhCard && game.getSuitOfCard(card.imageValue) == game.playType;
        if (game.noOfCardPlayed == 0) {
            game.markAllPlayable(seat.cards);
        } else if (follows || game.isTrumpShowed || game.isSingleHandPlaying) {
            game.filterTrumpCards(seat.cards);
        } else {
            game.onTrumpSelected(seat.seat);
            game.filterLeadSuitCards(seat.cards);
        }
        for (Card_29 card : seat.cards) if (card.isSeventhCard) card.isPlayAble = seat.cards.size() == 1;
    }

    // A tap on a card: played when it is the user's turn and the card is legal.
    void userPlays(Card_29 card) {
        if (!userTurn || !downPlayer.cards.contains(card) || !card.isPlayAble) return;
        userTurn = false;
        play(downPlayer, card);
    }

    void play(CardPicker seat, Card_29 card) {
        // A hidden seventh card is played last and shows the trump.
        if (card.isSeventhCard) game.onTrumpSelected(seat.seat);
        int value = card.imageValue;
        seat.cards.remove(card);
        // Its place among the round's played cards: trick by trick, in the order of play.
        card.state = 4 * (8 - seat.cards.size()) + game.noOfCardPlayed;
        seat.playedCardValue = value;
        if (game.noOfCardPlayed == 0) {
            game.playType = game.getSuitOfCard(value);
            game.leadPlayedValue = value;
        }
        seat.updateHighestCardPlayed();
        int active = trickValue(value);
        if (seat == topPlayer) {
            game.topPlayedValue = value;
            game.topPlayedActiveValue = active;
        } else if (seat == leftPlayer) {
            game.leftPlayedValue = value;
            game.leftPlayedActiveValue = active;
        } else if (seat == downPlayer) {
            game.downPlayedValue = value;
            game.downPlayedActiveValue = active;
        } else {
            game.rightPlayedValue = value;
            game.rightPlayedActiveValue = active;
        }
        game.playedCards[value] = 1;
        game.noOfCardPlayed++;
        afterPlay();
    }

    // What a card counts for the trick (getStrongestSuit): a shown trump above the led suit, other
    // suits nothing; 0 where no card lies.
    int trickValue(int value) {
        return value == 0 ? 0 : game.isTrumpShowed && game.getSuitOfCard(value) == game.trumpType ? value + 32 : game.getSuitOfCard(value) == game.playType ? value : 0;
    }

    void afterPlay() {
        if (game.noOfCardPlayed < (game.isSingleHandPlaying ? 3 : 4)) {
            nextTurn();
            return;
        }
        showTable();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishTrick();
            }
        }, 1000);
    }

    // The trick and its points go to the highest card's side; its seat leads the next trick.
    void finishTrick() {
        int winner = game.getStrongestSuit();
        int points = 0;
        for (int value : tableCards()) if (value > 0) points += getCardForValue(value).pointValue;
        if (winner == leftPlayer.seat || winner == rightPlayer.seat) game.leftRightPoint += points;
        else game.topDownPoint += points;
        if (game.isSingleHandPlaying && winner != game.singleHandPlayingPlayer && game.singleHandGainer == -1) game.singleHandGainer = winner;
        game.incrementPlayTypeTime();
        game.resetPlayedValues();
        game.noOfCardPlayed = 0;
        game.firstPlayingPlayer = winner;
        if (seatFor(winner).cards.isEmpty()) endRound();
        else nextTurn();
    }

    /**
     * The bidding side made its bid (a single hand: every trick) or not; its game score moves up
     * or down by scoreFactor. A side at 6 or -6 ends the game; else the next seat bids first.
     */
    void endRound() {
        boolean made = game.isSingleHandPlaying ? game.singleHandGainer == -1 : game.getPointsForPlayer(game.biddedPlayerNo) >= game.bidValue;
        int move = made ? game.scoreFactor : -game.scoreFactor;
        if (game.biddedPlayerNo == leftPlayer.seat || game.biddedPlayerNo == rightPlayer.seat) game.leftRightScoreValue += move;
        else game.topDownScoreValue += move;
        for (CardPicker seat : new CardPicker[]{topPlayer, leftPlayer, downPlayer, rightPlayer}) seat.onRoundEnd();
        String result = seatNames[game.biddedPlayerNo] + (made ? " made " : " lost ") + game.bidValue + " (" + game.getPointsForPlayer(game.biddedPlayerNo) + " points)";
        game.firstBiddingPlayer = seatAfter(game.firstBiddingPlayer, 1).seat;
        if (Math.abs(game.topDownScoreValue) >= 6 || Math.abs(game.leftRightScoreValue) >= 6) {
            game.gameState = stateNone;
            showTable();
            boolean won = game.topDownScoreValue >= 6 || game.leftRightScoreValue <= -6;
            startActivityForResult(new Intent(this, GameOverActivity_29.class).putExtra("isAutoCloseOn", false)
                    .putExtra("message", result + (won ? ". You win!" : ". You lose.")), 7);
            return;
        }
        message(result);
        startRound();
    }

    // Messages for the user.
    void message(String text) {
        startActivity(new Intent(this, commonallert_29.class).putExtra("title", "29").putExtra("message", text).putExtra("isAutoCloseOn", true));
    }

    // Every card where it lies (hands, trick, deck), the user's cards face up, and the labels.
    void showTable() {
        for (Card_29 card : deck) move(card, deckView);
        CardPicker[] seats = {topPlayer, leftPlayer, rightPlayer, downPlayer};
        ViewGroup[] hands = {topHand, leftHand, rightHand, downHand};
        ViewGroup[] slots = {topSlot, leftSlot, rightSlot, downSlot};
        TextView[] names = {topName, leftName, rightName, downName};
        int[] played = {game.topPlayedValue, game.leftPlayedValue, game.rightPlayedValue, game.downPlayedValue};
        int[] bids = {game.topCurrentBiddedValue, game.leftCurrentBiddedValue, game.rightCurrentBiddedValue, game.downCurrentBiddedValue};
        for (int s = 0; s < 4; s++) {
            for (Card_29 card : seats[s].cards) {
                move(card, hands[s]);
                if (seats[s] != downPlayer) card.showBack();
                else if (userTurn && !card.isPlayAble) game.dimCard(card);
                else card.showImageValue();
            }
            if (played[s] > 0) {
                move(getCardForValue(played[s]), slots[s]);
                getCardForValue(played[s]).showImageValue();
            }
            names[s].setText(seatNames[seats[s].seat] + (bids[s] > 0 ? " " + bids[s] : "") + (game.gameState == stateBidding && passed[seats[s].seat] ? " pass" : ""));
        }
        game.applyCardHighlight(game.biddedPlayerNo == downPlayer.seat);
        topDownScoreText.setText("You/Top " + game.topDownScoreValue + " (" + game.topDownPoint + ")");
        leftRightScoreText.setText("Left/Right " + game.leftRightScoreValue + " (" + game.leftRightPoint + ")");
        boolean trumpKnown = game.isTrumpShowed || game.biddedPlayerNo == downPlayer.seat;
        trumpText.setText(game.gameState < stateDouble ? "" : seatNames[game.biddedPlayerNo] + " " + game.bidValue + (game.scoreFactor > 1 ? " x" + game.scoreFactor : "")
                + (game.isSingleHandPlaying ? ", single hand" : trumpKnown ? ", trump " + suitNames[game.trumpType] : ""));
    }

    // Full size in the user's hand and on the table, small and overlapping in the other hands.
    void move(Card_29 card, ViewGroup parent) {
        ((ViewGroup) card.getParent()).removeView(card);
        float density = getResources().getDisplayMetrics().density;
        boolean small = parent == topHand || parent == leftHand || parent == rightHand;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ((small ? 30 : 44) * density), (int) ((small ? 42 : 61) * density));
        if (small && parent.getChildCount() > 0) {
            if (parent == topHand) params.leftMargin = (int) (-15 * density);
            else params.topMargin = (int) (-26 * density);
        }
        parent.addView(card, params);
    }

    public boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * The deck card with imageValue value (1..32), made and added to the deck the first time it is
     * asked for; any other value, such as a 0 read from empty preferences, gives null.
     */
    public Card_29 getCardForValue(int value) {
        if (value < 1 || value > 32) return null;
        for (Card_29 card : deck) {
            if (card.imageValue == value) return card;
        }
        // Points by rank within the suit's block of eight: J 3, 9 2, A 1, 10 1.
        int rank = value % 8;
        Card_29 card = new Card_29(this);
        card.setCard(value, rank == 0 ? 3 : rank == 7 ? 2 : rank == 6 || rank == 5 ? 1 : 0, value);
        deck.add(card);
        return card;
    }

    public CardPicker seatFor(int seat) {
        return seatAfter(seat, 0);
    }

    // The deck card restoreState names by its imageValue; 0 (none saved) gives null.
    public Card_29 playedCardAt(int imageValue) {
        return getCardForValue(imageValue);
    }

    /**
     * Shows the trump once a seat calls for it (CardPicker passes its own seat; the trump is shown
     * to all): the hidden seventh card is turned face up and becomes an ordinary card of the
     * bidder's hand. Trump-suit cards already in the trick count as trumps from now on.
     */
    public void updateTrump(int seat) {
        Card_29 trump = game.card7thTrump;
        if (trump != null) {
            trump.isSeventhCard = false;
            trump.showImageValue();
        }
        game.topPlayedActiveValue = trickValue(game.topPlayedValue);
        game.leftPlayedActiveValue = trickValue(game.leftPlayedValue);
        game.downPlayedActiveValue = trickValue(game.downPlayedValue);
        game.rightPlayedActiveValue = trickValue(game.rightPlayedValue);
    }

    // Points both sides have taken in this round's finished tricks.
    public int totalCapturedPoints() {
        return game.topDownPoint + game.leftRightPoint;
    }

    /**
     * The card that wins the trick so far: the highest trump on the table once trump is shown,
     * else the highest card of the led suit; 0 with no card played.
     */
    public int highestTrumpCard() {
        int[] table = tableCards();
        int best = 0;
        for (int value : table) {
            if (value > 0 && game.isTrumpShowed && game.getSuitOfCard(value) == game.trumpType && value > best) best = value;
        }
        if (best > 0) return best;
        for (int value : table) {
            if (value > 0 && game.getSuitOfCard(value) == game.playType && value > best) best = value;
        }
        return best;
    }

    // The card the partner of the seat on turn has put on the table in this trick, or 0.
    public int highestPartnerCard() {
        CardPicker[] order = {topPlayer, leftPlayer, downPlayer, rightPlayer};
        CardPicker partner = seatAfter(onTurn().seat, 2);
        for (int i = 0; i < 4; i++) {
            if (order[i] == partner) return tableCards()[i];
        }
        return 0;
    }

    // Cards of suit lying on the table in the current trick.
    public int countSuitCards(int suit) {
        int count = 0;
        for (int value : tableCards()) {
            if (value > 0 && game.getSuitOfCard(value) == suit) count++;
        }
        return count;
    }

    // The bid seat has made in this round (0 before it bids).
    public int seatScore(int seat) {
        CardPicker player = seatFor(seat);
        if (player == leftPlayer) return game.leftCurrentBiddedValue;
        if (player == rightPlayer) return game.rightCurrentBiddedValue;
        if (player == topPlayer) return game.topCurrentBiddedValue;
        if (player == downPlayer) return game.downCurrentBiddedValue;
        return 0;
    }

    // How many seats have bid in this round.
    public int countPartnerSuit() {
        int count = 0;
        if (game.leftCurrentBiddedValue > 0) count++;
        if (game.rightCurrentBiddedValue > 0) count++;
        if (game.topCurrentBiddedValue > 0) count++;
        if (game.downCurrentBiddedValue > 0) count++;
        return count;
    }

    // True while seat holds the highest bid of the round.
    public boolean isSeatLocked(int seat) {
        return game.currentMaxBidValue > 0 && game.currentMaxBiddedPlayerNo == seat;
    }

    // seatBidFlag, opponentFlag and partnerSeatFlag: the partner, the next and the previous seat hold trump.
    public boolean seatBidFlag(int seat) {
        return countSuit(seatAfter(seat, 2), game.trumpType) > 0;
    }

    public boolean opponentFlag(int seat) {
        return countSuit(seatAfter(seat, 1), game.trumpType) > 0;
    }

    public boolean partnerSeatFlag(int seat) {
        return countSuit(seatAfter(seat, 3), game.trumpType) > 0;
    }

    // seatFlagOf: seat itself holds suit; seatSuitFlag, leftSeatSuitFlag, rightSeatSuitFlag: the
    // next seat, the partner and the previous seat do.
    public boolean seatFlagOf(int seat, int suit) {
        return countSuit(seatFor(seat), suit) > 0;
    }

    public boolean seatSuitFlag(int seat, int suit) {
        return countSuit(seatAfter(seat, 1), suit) > 0;
    }

    public boolean leftSeatSuitFlag(int seat, int suit) {
        return countSuit(seatAfter(seat, 2), suit) > 0;
    }

    public boolean rightSeatSuitFlag(int seat, int suit) {
        return countSuit(seatAfter(seat, 3), suit) > 0;
    }

    // Trumps held by the next seat, the partner and the previous seat: the tricks each can still
    // take by trumping.
    public int tricksWonByWest(int seat) {
        return countSuit(seatAfter(seat, 1), game.trumpType);
    }

    public int tricksWonByNorth(int seat) {
        return countSuit(seatAfter(seat, 2), game.trumpType);
    }

    public int tricksWonByEast(int seat) {
        return countSuit(seatAfter(seat, 3), game.trumpType);
    }

    // True when the card with this value lies on the table in the current trick.
    public boolean hasCapturedCard(int value) {
        for (int played : tableCards()) {
            if (value > 0 && played == value) return true;
        }
        return false;
    }

    // The trick's cards in play order top, left, down, right; 0 where a seat has not played.
    private int[] tableCards() {
        return new int[]{game.topPlayedValue, game.leftPlayedValue, game.downPlayedValue, game.rightPlayedValue};
    }

    // The seat steps turns after seat in play order; 0 is seat itself, 2 its partner.
    private CardPicker seatAfter(int seat, int steps) {
        CardPicker[] order = {topPlayer, leftPlayer, downPlayer, rightPlayer};
        for (int i = 0; i < 4; i++) {
            if (order[i] != null && order[i].seat == seat) return order[(i + steps) % 4];
        }
        return null;
    }

    private int countSuit(CardPicker player, int suit) {
        int count = 0;
        if (player == null || player.cards == null) return 0;
        for (Card_29 card : player.cards) {
            if (game.getSuitOfCard(card.imageValue) == suit) count++;
        }
        return count;
    }
}
