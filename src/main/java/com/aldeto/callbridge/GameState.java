/*
 * Holds the shared, mutable state of one card game: bids, trump, lead suit, per-seat played
 * values, team points and a played-card table, with the activity field reaching seats and the rule
 * queries. saveState and restoreState mirror the persisted fields through the activity's private
 * preferences under matching keys. resetRound and resetPlayedValues clear the per-round and
 * per-trick parts. The filter methods mark each Card_29 in a hand playable or not from playType,
 * trumpType, trumpValue and isTrumpShowed, so those must be set before a filter runs. Many query
 * methods only forward to the activity.
 */
package com.aldeto.callbridge;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;

import java.util.Random;

public class GameState {

	/**
	 * Must be assigned before any method that touches seats, preferences or activity queries is
	 * called; nothing in this class sets it.
	 */
	public MainActivity_29 activity;

	/**
	 * Seat number picked by pickRandomDefensivePlayer; it is 2 until then, and 0 when restoreState
	 * finds no saved value.
	 */
	public int defensiveAIPlayer = 2;

	/**
	 * Starts at 1, but restoreState falls back to 0 when nothing was saved, which equals neither
	 * level constant.
	 */
	public int gameLevel = 1;
	// The two values gameLevel takes; DeckShuffler picks its deal variant by them.
	public final int LEVEL_ONE = 1;
	public final int LEVEL_TWO = 2;
	/**
	 * Lead suit, compared with getSuitOfCard results; resetPlayedValues sets -1, which no suit
	 * matches, so no lead-suit restriction applies then.
	 */
	public int playType;
	/**
	 * Cleared to 0 by resetPlayedValues together with the four per-seat played values.
	 */
	public int leadPlayedValue;
	/**
	 * Card value that the filters compare trump cards against; 0 or less switches that rule off,
	 * and resetPlayedValues sets -1.
	 */
	public int trumpValue;
	/**
	 * Suit code 0..3 as returned by getSuitOfCard; countTrumpCards, hasTrumpCard and the lead-suit
	 * filters match cards against it.
	 */
	public int trumpType;
	public int noOfCardPlayed;
	public int firstBiddingPlayer;
	public int firstPlayingPlayer;
	public int gameState;
	public int currentMaxBid;
	public int bidValue;
	public int bidExtraValue;
	public int biddedPlayerNo;

	public int doubleGivenPlayer;
	public int redoubleGivenPlayer;
	public int topDownPoint;
	public int leftRightPoint;
	public int topDownScoreValue;
	public int leftRightScoreValue;
	public int diamondPlayTypeTime;
	public int clubPlayTypeTime;
	public int heartPlayTypeTime;
	public int spadePlayTypeTime;
	public int leftPlayedValue;
	public int downPlayedValue;
	public int rightPlayedValue;
	public int topPlayedValue;
	public int leftPlayedActiveValue;
	public int downPlayedActiveValue;
	public int rightPlayedActiveValue;
	public int topPlayedActiveValue;
	/**
	 * Set by onTrumpSelected and cleared by resetRound; the filters block low trumps only while it
	 * is true.
	 */
	boolean isTrumpShowed;
	/**
	 * Written by every filter except filterLeadSuitCards and its loose variant, and by
	 * markAllPlayable; filterTrumpCards sets it true whenever the hand holds no lead-suit card.
	 */
	boolean isTrumpEnable;
	boolean isRoundActive = false;

	/**
	 * resetRound sets this to -1 and currentMaxBidValue to 0; restoreState defaults both to 0.
	 */
	public int currentMaxBiddedPlayerNo;
	public int currentMaxBidValue;

	int bidCount = 0;
	int pendingBidValue = 0;
	int pendingTrumpValue = 0;
	int pendingPlayValue = 0;
	int pendingScoreValue = 0;
	int pendingPlayerNo = 0;
	boolean isWaitingForTrump = false;
	/**
	 * Persisted only by its seat number, so it must be non-null when saveState runs; restoreState
	 * maps the seat back through activity.seatFor.
	 */
	public CardPicker baseBiddingPlayer;
	/**
	 * Persisted by imageValue and looked up again on restore; applyCardHighlight and hasTrumpCard
	 * act only while it is non-null.
	 */
	public Card_29 card7thTrump;
	boolean isTrumpRevealPending = false;
	// Single hand play state
	boolean isSingleHandPlaying = false;
	int singleHandPlayingPlayer = 0;
	/**
	 * -1 is both the initial value and the restore default.
	 */
	int singleHandGainer = -1;

	final int suitPlayerNorth = 0;
	final int suitPlayerEast = 1;
	final int suitPlayerSouth = 2;
	final int suitPlayerWest = 3;
	final int suitPlayerNone = 4;
	/**
	 * Suit codes returned by getSuitOfCard, which returns a bare 3 for the fourth block of values.
	 */
	final int suitSpades = 0;
	final int suitHearts = 1;
	final int suitDiamonds = 2;

	/**
	 * A fair coin from Random picks the left or right seat as defensiveAIPlayer, so the top and
	 * down seats are never chosen.
	 */
	public void pickRandomDefensivePlayer() {
		Random r = new Random();
		int randomNum = r.nextInt(10);
		int randomCoin = r.nextInt(2);

		if (randomCoin == 1) {
			defensiveAIPlayer = activity.leftPlayer.seat;
		}
		else {
			defensiveAIPlayer = activity.rightPlayer.seat;
		}

		// Reset points and counts for this round
		topDownPoint = 0;
		leftRightPoint = 0;
		topDownScoreValue = 0;
		leftRightScoreValue = 0;
	}

	/**
	 * Writes through one editor and commits once, so all keys land together, and commit blocks
	 * until they are written. Every key here must match the one read in restoreState, or restore
	 * silently takes that key's default.
	 */
	public void saveState() {
		// Save all application state variables to the activity's preferences
		SharedPreferences.Editor editor = activity.getPreferences(0).edit();

		// Game state variables
		editor.putInt("GVdefensiveAIPlayer", defensiveAIPlayer);
		editor.putInt("GVgameLevel", gameLevel);
		editor.putInt("GVplayType", playType);
		editor.putInt("GVleadPlayedValue", leadPlayedValue);
		editor.putInt("GVtrumpValue", trumpValue);
		editor.putInt("GVtrumpType", trumpType);
		editor.putInt("GVnoOfCardPlayed", noOfCardPlayed);
		editor.putInt("GVfirstBiddingPlayer", firstBiddingPlayer);
		editor.putInt("GVfirstPlayingPlayer", firstPlayingPlayer);
		editor.putInt("GVgameState", gameState);
		editor.putInt("GVcurrentMaxBid", currentMaxBid);
		editor.putInt("GVbidValue", bidValue);
		editor.putInt("GVbidExtraValue", bidExtraValue);
		editor.putInt("GVbiddedPlayerNo", biddedPlayerNo);

		editor.putInt("GVscoreFactor", scoreFactor);

		editor.putInt("GVdoubleGivenPlayer", doubleGivenPlayer);
		editor.putInt("GVredoubleGivenPlayer", redoubleGivenPlayer);
		editor.putInt("GVtopDownPoint", topDownPoint);
		editor.putInt("GVleftRightPoint", leftRightPoint);
		editor.putInt("GVtopDownScoreValue", topDownScoreValue);
		editor.putInt("GVleftRightScoreValue", leftRightScoreValue);
		editor.putInt("GVdiamondPlayTypeTime", diamondPlayTypeTime);
		editor.putInt("GVclubPlayTypeTime", clubPlayTypeTime);
		editor.putInt("GVheartPlayTypeTime", heartPlayTypeTime);
		editor.putInt("GVspadePlayTypeTime", spadePlayTypeTime);
		editor.putInt("GVleftPlayedValue", leftPlayedValue);
		editor.putInt("GVdownPlayedValue", downPlayedValue);
		editor.putInt("GVrightPlayedValue", rightPlayedValue);
		editor.putInt("GVtopPlayedValue", topPlayedValue);
		editor.putInt("GVleftPlayedActiveValue", leftPlayedActiveValue);
		editor.putInt("GVdownPlayedActiveValue", downPlayedActiveValue);
		editor.putInt("GVrightPlayedActiveValue", rightPlayedActiveValue);
		editor.putInt("GVtopPlayedActiveValue", topPlayedActiveValue);
		editor.putInt("GVleftCurrentBiddedValue", leftCurrentBiddedValue);
		editor.putInt("GVdownCurrentBiddedValue", downCurrentBiddedValue);
		editor.putInt("GVrightCurrentBiddedValue", rightCurrentBiddedValue);
		editor.putInt("GVtopCurrentBiddedValue", topCurrentBiddedValue);
		editor.putInt("GVpossibleTrumpType", possibleTrumpType);
		editor.putInt("GVpossibleSubTrumpType", possibleSubTrumpType);
		editor.putInt("GVinvalidDistributionType", invalidDistributionType);
		editor.putInt("GVcurrentMaxBiddedPlayerNo", currentMaxBiddedPlayerNo);
		editor.putInt("GVcurrentMaxBidValue", currentMaxBidValue);
		editor.putInt("GVsingleHandPlayingPlayer", singleHandPlayingPlayer);
		editor.putInt("GVsingleHandGainer", singleHandGainer);


		// Writes all 33 slots, including index 0, so the whole table round-trips.
		for (int i = 0; i < 33; i++) {
			editor.putInt("GVplayedCard" + String.valueOf(i), playedCards[i]);
		}

		editor.putBoolean("GVisPreDistributionInvalid", isPreDistributionInvalid);
		// This key text is read back character for character in restoreState; changing it on one
		// side only makes restore fall back to false.
		editor.putBoolean("GVisPreDristibutionInvalidFor7thCardTrump", isPreDistributionInvalidFor7thCardTrump);
		editor.putBoolean("GVis7thCardTrump", is7thCardTrump);
		editor.putBoolean("GVisTrumpShowed", isTrumpShowed);
		editor.putBoolean("GVisTrumpEnable", isTrumpEnable);
		editor.putBoolean("GVisSingleHandPlaying", isSingleHandPlaying);

		// Reads seat from baseBiddingPlayer, so a bidding seat must be set before saving.
		editor.putInt("GVbaseBiddingPlayer", baseBiddingPlayer.seat);

		// Save card7thTrump by its image value
		if (card7thTrump != null) {
			editor.putInt("GVcard7thTrump", card7thTrump.imageValue);
		}

		editor.commit();
	}

	/**
	 * Reads back each key that saveState writes. Absent keys take their defaults: scoreFactor 1
	 * and singleHandGainer -1, but gameLevel and invalidDistributionType 0, unlike their field
	 * initial values.
	 */
	public void restoreState() {
		// Restore all application state variables from the activity's preferences
		SharedPreferences pref = activity.getPreferences(0);

		// Game state variables
		defensiveAIPlayer = pref.getInt("GVdefensiveAIPlayer", 0);
		gameLevel = pref.getInt("GVgameLevel", 0);
		playType = pref.getInt("GVplayType", 0);
		leadPlayedValue = pref.getInt("GVleadPlayedValue", 0);
		trumpValue = pref.getInt("GVtrumpValue", 0);
		trumpType = pref.getInt("GVtrumpType", 0);
		noOfCardPlayed = pref.getInt("GVnoOfCardPlayed", 0);
		firstBiddingPlayer = pref.getInt("GVfirstBiddingPlayer", 0);
		firstPlayingPlayer = pref.getInt("GVfirstPlayingPlayer", 0);
		gameState = pref.getInt("GVgameState", 0);
		currentMaxBid = pref.getInt("GVcurrentMaxBid", 0);
		bidValue = pref.getInt("GVbidValue", 0);
		bidExtraValue = pref.getInt("GVbidExtraValue", 0);
		biddedPlayerNo = pref.getInt("GVbiddedPlayerNo", 0);

		scoreFactor = pref.getInt("GVscoreFactor", 1);
		doubleGivenPlayer = pref.getInt("GVdoubleGivenPlayer", 0);
		redoubleGivenPlayer = pref.getInt("GVredoubleGivenPlayer", 0);
		topDownPoint = pref.getInt("GVtopDownPoint", 0);
		leftRightPoint = pref.getInt("GVleftRightPoint", 0);
		topDownScoreValue = pref.getInt("GVtopDownScoreValue", 0);
		leftRightScoreValue = pref.getInt("GVleftRightScoreValue", 0);
		diamondPlayTypeTime = pref.getInt("GVdiamondPlayTypeTime", 0);
		clubPlayTypeTime = pref.getInt("GVclubPlayTypeTime", 0);
		heartPlayTypeTime = pref.getInt("GVheartPlayTypeTime", 0);
		spadePlayTypeTime = pref.getInt("GVspadePlayTypeTime", 0);
		leftPlayedValue = pref.getInt("GVleftPlayedValue", 0);
		downPlayedValue = pref.getInt("GVdownPlayedValue", 0);
		rightPlayedValue = pref.getInt("GVrightPlayedValue", 0);
		topPlayedValue = pref.getInt("GVtopPlayedValue", 0);
		leftPlayedActiveValue = pref.getInt("GVleftPlayedActiveValue", 0);
		downPlayedActiveValue = pref.getInt("GVdownPlayedActiveValue", 0);
		rightPlayedActiveValue = pref.getInt("GVrightPlayedActiveValue", 0);
		topPlayedActiveValue = pref.getInt("GVtopPlayedActiveValue", 0);
		leftCurrentBiddedValue = pref.getInt("GVleftCurrentBiddedValue", 0);
		downCurrentBiddedValue = pref.getInt("GVdownCurrentBiddedValue", 0);
		rightCurrentBiddedValue = pref.getInt("GVrightCurrentBiddedValue", 0);
		topCurrentBiddedValue = pref.getInt("GVtopCurrentBiddedValue", 0);
		possibleTrumpType = pref.getInt("GVpossibleTrumpType", 0);
		possibleSubTrumpType = pref.getInt("GVpossibleSubTrumpType", 0);
		invalidDistributionType = pref.getInt("GVinvalidDistributionType", 0);
		currentMaxBiddedPlayerNo = pref.getInt("GVcurrentMaxBiddedPlayerNo", 0);
		currentMaxBidValue = pref.getInt("GVcurrentMaxBidValue", 0);
		singleHandPlayingPlayer = pref.getInt("GVsingleHandPlayingPlayer", 0);
		singleHandGainer = pref.getInt("GVsingleHandGainer", -1);


		// Restore playedCards array

		for (int i = 0; i < 33; i++) {
			String key = "GVplayedCard" + String.valueOf(i);
			playedCards[i] = pref.getInt(key, 0);
		}

		isPreDistributionInvalid = pref.getBoolean("GVisPreDistributionInvalid", false);
		isPreDistributionInvalidFor7thCardTrump = pref.getBoolean("GVisPreDristibutionInvalidFor7thCardTrump", false);
		is7thCardTrump = pref.getBoolean("GVis7thCardTrump", false);
		isTrumpShowed = pref.getBoolean("GVisTrumpShowed", false);
		isTrumpEnable = pref.getBoolean("GVisTrumpEnable", false);
		isSingleHandPlaying = pref.getBoolean("GVisSingleHandPlaying", false);


		// The CardPicker object itself is not stored, only its seat, so the activity maps the seat
		// back to a picker.
		baseBiddingPlayer = activity.seatFor(pref.getInt("GVbaseBiddingPlayer", 0));

		// Restore card7thTrump by image value lookup
		int card7thTrumpImageValue = pref.getInt("GVcard7thTrump", 0);
		// With no saved card, the lookup receives 0.
		card7thTrump = activity.playedCardAt(card7thTrumpImageValue);
	}

	// Helper method to apply highlight to seventh card based on current player
	public void applyCardHighlight(boolean isCurrentPlayer) {
		// Does nothing unless a seventh-card trump is set and that card is still flagged as the
		// seventh card.
		if (card7thTrump != null && card7thTrump.isSeventhCard) {
			if (isCurrentPlayer) {
				card7thTrump.showSelectedImage();
			} else {
				card7thTrump.showHighlightImage();
			}
		}
	}

	/**
	 * Clears the played-card table and the per-round bid, trump and point fields, then the trick
	 * fields through resetPlayedValues. topDownScoreValue, leftRightScoreValue, bidValue,
	 * biddedPlayerNo and isTrumpEnable keep their values.
	 */
	public void resetRound() {

		for (int i = 0; i < 33; i++) {
			playedCards[i] = 0;
		}

		isRoundActive = false;
		currentMaxBiddedPlayerNo = -1;
		currentMaxBidValue = 0;
		is7thCardTrump = false;
		isTrumpShowed = false;
		bidExtraValue = 0;

		topDownPoint = 0;
		leftRightPoint = 0;

		diamondPlayTypeTime = 0;
		clubPlayTypeTime = 0;
		heartPlayTypeTime = 0;
		spadePlayTypeTime = 0;

		resetPlayedValues();

		possibleTrumpType = -1;
		possibleSubTrumpType = -1;
		noOfCardPlayed = 0;
		isSingleHandPlaying = false;
		isTrumpRevealPending = false;
		isWaitingForTrump = false;
		scoreFactor = 1;
	}

	/**
	 * Counts leads per playType: 0 the diamond counter, 1 club, 2 heart, 3 spade. Any other value,
	 * such as -1 after resetPlayedValues, changes no counter but still clears isWaitingForTrump.
	 */
	public void incrementPlayTypeTime() {
		isWaitingForTrump = false;

		if (playType == 0) {
			diamondPlayTypeTime++;
		} else if (playType == 1) {
			clubPlayTypeTime++;
		} else if (playType == 2) {
			heartPlayTypeTime++;
		} else if (playType == 3) {
			spadePlayTypeTime++;
		}
	}

	/**
	 * The -1 in trumpValue and playType turns off both filter rules, since no suit is -1 and the
	 * low-trump check needs trumpValue above 0.
	 */
	public void resetPlayedValues() {
		trumpValue = -1;
		playType = -1;
		leftPlayedValue = 0;
		downPlayedValue = 0;
		rightPlayedValue = 0;
		topPlayedValue = 0;
		leftPlayedActiveValue = 0;
		downPlayedActiveValue = 0;
		rightPlayedActiveValue = 0;
		topPlayedActiveValue = 0;
		leadPlayedValue = 0;
	}

	/**
	 * The possible-trump fields and the shown flag are updated before the activity is told about
	 * the trump card.
	 */
	public void onTrumpSelected(int trumpCardValue) {
		possibleTrumpType = -1;
		possibleSubTrumpType = -1;
		isTrumpShowed = true;
		activity.updateTrump(trumpCardValue);
	}

	// Card values 1..32 map to suits 0..3 in blocks of eight
	public int getSuitOfCard(int cardValue) {
		if (cardValue >= 1 && cardValue <= 8) {
			return suitSpades;
		}
		else if (cardValue >= 9 && cardValue <= 16) {
			return suitHearts;
		}
		else if (cardValue >= 17 && cardValue <= 24) {
			return suitDiamonds;
		}
		// Everything outside 1..24 lands here, including 0, negatives and values above 32.
		return 3;
	}


	public final int noTrump = 0;
	public final int trumpSingle = 1;
	public final int trumpDouble = 2;
	final int noValue = -1;
	public int scoreFactor = 1;
	public int leftCurrentBiddedValue = 0;
	public int downCurrentBiddedValue = 0;
	public int rightCurrentBiddedValue = 0;
	public int topCurrentBiddedValue = 0;
	public int possibleTrumpType = -1;
	public int possibleSubTrumpType = -1;
	public int invalidDistributionType = -1;
	public boolean isPreDistributionInvalid = false;
	public boolean isPreDistributionInvalidFor7thCardTrump = false;
	public boolean is7thCardTrump = false;

	/**
	 * Size 33 lets value 32 index directly; an entry of 1 marks a card, and index 0 is never a
	 * card.
	 */
	int[] playedCards = new int[33]; // Indexed by card value 1..32


	/**
	 * This and the other one-line wrappers below add no logic; each returns exactly what the
	 * called activity method returns.
	 */
	public int getLastBidValue() {
		return activity.totalCapturedPoints();
	}

	/**
	 * The bidder's side gets bidValue and the other side 29 minus it. Example: bidValue 18 with
	 * the bidder on the left seat gives 18 for the right seat and 11 for the top seat.
	 */
	public int getBidPoints(int player) {
		if (activity.gameMode == 0) {
			return (player == activity.leftPlayer.seat || player == activity.rightPlayer.seat) ?
					(biddedPlayerNo == activity.leftPlayer.seat || biddedPlayerNo == activity.rightPlayer.seat ? bidValue : 29 - bidValue) :
					(biddedPlayerNo == activity.topPlayer.seat || biddedPlayerNo == activity.downPlayer.seat ? bidValue : 29 - bidValue);
		}
		else {
			// In other game modes, biddedPlayerNo is compared with each player's hand instead
			// of seat.
			return (player == activity.leftPlayer.seat || player == activity.rightPlayer.seat) ?
					(biddedPlayerNo == activity.leftPlayer.hand || biddedPlayerNo == activity.rightPlayer.hand ? bidValue : 29 - bidValue) :
					(biddedPlayerNo == activity.topPlayer.hand || biddedPlayerNo == activity.downPlayer.hand ? bidValue : 29 - bidValue);
		}
	}

	/**
	 * Left and right share leftRightPoint; every other number, including an unknown seat, gets
	 * topDownPoint.
	 */
	public int getPointsForPlayer(int player) {
		return (player == activity.leftPlayer.seat || player == activity.rightPlayer.seat) ? leftRightPoint : topDownPoint;
	}

	public int getPlayerScoreA() {
		return activity.highestTrumpCard();
	}

	public int getPlayerScoreB() {
		return activity.highestPartnerCard();
	}

	public int getTrickCount(int gamePlayer) {
		return activity.countSuitCards(gamePlayer);
	}

	public int getTrickPoints(int gamePlayer) {
		return activity.seatScore(gamePlayer);
	}

	public boolean isPlayerActive(int gamePlayer) {
		return activity.seatBidFlag(gamePlayer);
	}

	public boolean isPlayerBidding(int seat) {
		return activity.isSeatLocked(seat);
	}

	public boolean isCardPlayable(int gamePlayer, int cardValue) {
		return activity.seatFlagOf(gamePlayer, cardValue);
	}

	public boolean isPlayerTurn(int seat) {
		return activity.opponentFlag(seat);
	}

	public boolean isPlayerPassed(int seat) {
		return activity.partnerSeatFlag(seat);
	}

	public boolean isCardHigher(int gamePlayer, int cardValue) {
		return activity.seatSuitFlag(gamePlayer, cardValue);
	}

	public boolean isCardLower(int suit, int cardValue) {
		return activity.leftSeatSuitFlag(suit, cardValue);
	}

	public boolean isCardSameSuit(int suit, int cardValue) {
		return activity.rightSeatSuitFlag(suit, cardValue);
	}

	/**
	 * In the seat order left, top, right, down, left, this returns 1 when the bidder is the seat
	 * after gamePlayer and 2 when it is the seat before. Example: gamePlayer down with bidder left
	 * gives 1, with bidder right gives 2.
	 */
	public int getPartnerRelation(int gamePlayer) {
		if (gamePlayer == activity.leftPlayer.seat) {
			if (biddedPlayerNo == activity.topPlayer.seat) return 1;
			if (biddedPlayerNo == activity.downPlayer.seat) return 2;
		}
		if (gamePlayer == activity.downPlayer.seat) {
			if (biddedPlayerNo == activity.leftPlayer.seat) return 1;
			if (biddedPlayerNo == activity.rightPlayer.seat) return 2;
		}if (gamePlayer == activity.rightPlayer.seat) {
			if (biddedPlayerNo == activity.downPlayer.seat) return 1;
			if (biddedPlayerNo == activity.topPlayer.seat) return 2;
		}
		if (gamePlayer == activity.topPlayer.seat) {
			if (biddedPlayerNo == activity.rightPlayer.seat) return 1;
			if (biddedPlayerNo == activity.leftPlayer.seat) return 2;
		}
		// Reached when the bidder is gamePlayer itself or its partner, or when gamePlayer matches
		// no seat.
		return -1;
	}

	/**
	 * Counts marked entries in the suit's block of eight values; any suit code other than 1, 2 or
	 * 3 uses block 1..8. Example: entries 9 and 12 set, with suit 1, gives 2.
	 */
	public int countSuitCards(int suit) {
		int count = 0;
		int start, end;
		if (suit == suitHearts) {
			start = 9;
			end = 16;
		} else if (suit == suitDiamonds) {
			start = 17;
			end = 24;
		} else if (suit == 3) {
			start = 25;
			end = 32;
		} else {
			start = 1;
			end = 8;
		}
		for (int i = start; i < start + 8; i++) {
			if (playedCards[i] == 1) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Uses the same code-to-counter mapping as incrementPlayTypeTime and returns 0 for any other
	 * code.
	 */
	public int getPlayTypeTime(int playType) {

		if (playType == 0) {
			return diamondPlayTypeTime;
		}
		if (playType == 1) {
			return clubPlayTypeTime;
		}
		if (playType == 2) {
			return heartPlayTypeTime;
		}
		if (playType == 3) {
			return spadePlayTypeTime;
		}
		return 0;
	}

	/**
	 * Within a block, values with value % 8 of 0, 7, 6 and 5 are its four highest; they score 3,
	 * 2, 1 and 1, and all others 0, so one suit totals at most 7. Example: spades 8 and 5 marked
	 * gives 3 + 1 = 4.
	 */
	public int getSuitScore(int suit) {
		int score = 0;
		int start, end;
		if (suit == suitHearts) {
			start = 9;
			end = 16;
		} else if (suit == suitDiamonds) {
			start = 17;
			end = 24;
		} else if (suit == 3) {
			start = 25;
			end = 32;
		} else {
			start = 1;
			end = 8;
		}
		for (int i = start; i <= end; i++) {
			if (playedCards[i] == 1) {
				// Assign value based on the card's position within its suit
				if (i % 8 == 0) score += 3;
				else if (i % 8 == 7) score += 2;
				else if (i % 8 == 6) score += 1;
				else if (i % 8 == 5) score += 1;
			}
		}
		return score;
	}

	/**
	 * Uses the same weights as getSuitScore over all four blocks, so the result ranges from 0 to
	 * 28.
	 */
	public int getHandScore() {
		int score = 0;
		for (int i = 1; i <= 32; i++) {
			if (playedCards[i] == 1) {
				if (i % 8 == 0) score += 3;
				else if (i % 8 == 7) score += 2;
				else if (i % 8 == 6) score += 1;
				else if (i % 8 == 5) score += 1;
			}
		}
		return score;
	}


	public int getTotalBidCount() {
		return activity.countPartnerSuit();
	}

	public int getPlayerHandSize(int player) {
		return activity.tricksWonByWest(player);
	}

	public int getPlayerCardCount(int player) {
		return activity.tricksWonByNorth(player);
	}

	public int getPlayerTrickCount(int player) {
		return activity.tricksWonByEast(player);
	}

	/**
	 * True while both seats of the other side still hold suit, so a lead of it from seat is not
	 * ruffed at once: the seats after and before seat, as isCardHigher and isCardSameSuit ask.
	 */
	public boolean canLeadSuit(int seat, int suit) {
		return isCardHigher(seat, suit) && isCardSameSuit(seat, suit);
	}

	/**
	 * True when seat's partner holds a card of suit above every card of that suit seat holds, so
	 * a low lead of it is covered. Partners are left with right and top with down.
	 */
	public boolean holdsSuitCover(int seat, int suit) {
		// Any picker other than left, right or top is treated as down, whose partner is top.
		CardPicker own = activity.seatFor(seat);
		CardPicker partner = own == activity.leftPlayer ? activity.rightPlayer : own == activity.rightPlayer ? activity.leftPlayer
				: own == activity.topPlayer ? activity.downPlayer : activity.topPlayer;
		int ownHigh = 0, partnerHigh = 0;
		// A hidden seventh card cannot be played yet, so it covers nothing.
		for (Card_29 card : own.cards) {
			if (!card.isSeventhCard && getSuitOfCard(card.imageValue) == suit && card.imageValue > ownHigh) ownHigh = card.imageValue;
		}
		for (Card_29 card : partner.cards) {
			if (!card.isSeventhCard && getSuitOfCard(card.imageValue) == suit && card.imageValue > partnerHigh) partnerHigh = card.imageValue;
		}
		// The comparison is strict. If the partner holds none of the suit the result is false; if
		// seat holds none and the partner holds one it is true.
		return partnerHigh > ownHigh;
	}

	public boolean isTrumpAllowed(int playerNo){
		return activity.hasCapturedCard(playerNo);
	}

	/**
	 * Returns a seat, namely the one whose active value is strictly above the other three. Any tie
	 * for the highest, for example left 5 and down 5, falls through to the top seat.
	 */
	public int getStrongestSuit() {
		int maxValue = leftPlayedActiveValue;
		if (maxValue > downPlayedActiveValue && maxValue > rightPlayedActiveValue && maxValue > topPlayedActiveValue) return activity.leftPlayer.seat;
		if (downPlayedActiveValue > leftPlayedActiveValue && downPlayedActiveValue > rightPlayedActiveValue && downPlayedActiveValue > topPlayedActiveValue) return activity.downPlayer.seat;
		if (rightPlayedActiveValue > leftPlayedActiveValue && rightPlayedActiveValue > downPlayedActiveValue && rightPlayedActiveValue > topPlayedActiveValue) return activity.rightPlayer.seat;
		return activity.topPlayer.seat;
	}

	// Helper method to check if hand has a trump card with points
	public boolean hasTrumpCard(java.util.ArrayList<Card_29> cards) {
		// Only checked when a 7th card trump is set
		if(card7thTrump!=null){
			// An empty list, or a card7thTrump that is null, gives false.
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				if (getSuitOfCard(card.imageValue) == trumpType) {
					if(card.pointValue > 0) return true;
				}
			}
			return false;
		}

		return false;
	}

	// Helper method to count trump cards in hand
	public int countTrumpCards(java.util.ArrayList<Card_29> cards) {
		// The seventh card is counted like any other card; an empty list gives 0.
		int count = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (getSuitOfCard(card.imageValue) == trumpType) {
				count++;
			}
		}
		return count;
	}

	// If the hand holds the lead suit (playType), only that suit is playable and other cards are dimmed.
	// Otherwise, once trump is shown, trump cards below trumpValue are blocked unless they are the whole hand.
	public void filterTrumpCards(java.util.ArrayList<Card_29> cards) {
		// The first pass re-enables every card, so each call fully replaces earlier playable
		// marks. A seventh card of the lead suit does not count as holding that suit.
		boolean hasTrump = false;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			card.isPlayAble=true;
			if (getSuitOfCard(card.imageValue) == playType && ! card.isSeventhCard) {
				hasTrump = true;
			}
		}
		if (hasTrump == true) {
			isTrumpEnable = false;
			// Only cards of the lead suit are playable
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				// Non-lead cards are blocked even when one is the seventh card, but dimCard leaves
				// the seventh card's image as it is.
				if (getSuitOfCard(card.imageValue) != playType) {
					card.isPlayAble=false;
					dimCard(card);
				}
			}
		}
		else {
			if (isTrumpShowed && trumpValue>0) {
				// Count trump cards lower than trumpValue
				int higherTrumpCardCount = 0;
				for (int i = 0; i < cards.size(); i++) {
					Card_29 card = cards.get(i);
					if (getSuitOfCard(card.imageValue) == trumpType && card.imageValue<trumpValue) {
						higherTrumpCardCount++;
					}
				}
				// Example: a 3-card hand with 2 trumps below trumpValue blocks both, since 3 > 2;
				// a hand of only those 2 blocks none, so something stays playable.
				if(cards.size() > higherTrumpCardCount) {
					// Block trump cards lower than trumpValue
					for (int i = 0; i < cards.size(); i++) {
						Card_29 card = cards.get(i);
						if (getSuitOfCard(card.imageValue) == trumpType && card.imageValue < trumpValue) {
							card.isPlayAble = false;
							// Dim the card to indicate it's not playable
							dimCard(card);
						}
					}
				}
			}
			// Reached whenever no lead-suit card is held, whether or not trump was shown.
			isTrumpEnable = true;
		}
	}

	// Same rules as filterTrumpCards, without dimming cards or enabling trump
	public void filterNonTrumpCards(java.util.ArrayList<Card_29> cards) {

		// First priority: check for playType cards
		boolean hasPlayTypeCard = false;
		// Ends with the same isPlayAble marks as filterTrumpCards, but here isTrumpEnable can only
		// be cleared, never set.
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			card.isPlayAble=true;
			if (getSuitOfCard(card.imageValue) == playType && ! card.isSeventhCard) {
				hasPlayTypeCard = true;
			}
		}

		if (hasPlayTypeCard == true) {
			isTrumpEnable = false;
			// Only cards from playType are playable
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				if (getSuitOfCard(card.imageValue) != playType) {
					card.isPlayAble = false;
				}
			}
		} else {
			// Second: if trump showed and last trump value is set
			if (isTrumpShowed && trumpValue > 0) {
				// Count trump cards lower than trumpValue
				int higherTrumpCardCount = 0;
				for (int i = 0; i < cards.size(); i++) {
					Card_29 card = cards.get(i);
					if (getSuitOfCard(card.imageValue) == trumpType && card.imageValue < trumpValue) {
						higherTrumpCardCount++;
					}
				}
				if (cards.size() > higherTrumpCardCount) {
					// Block trump cards lower than trumpValue
					for (int i = 0; i < cards.size(); i++) {
						Card_29 card = cards.get(i);
						if (getSuitOfCard(card.imageValue) == trumpType && card.imageValue < trumpValue) {
							card.isPlayAble = false;
						}
					}
				}
			}
		}
	}

	public void filterLeadSuitCards(java.util.ArrayList<Card_29> cards) {
		// Check if any trump card (trumpType) is available
		boolean hasPlayTypeCard = false;
		// Restricts by trumpType, not playType, and a seventh card counts; with no trumpType card
		// every card stays playable.
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			card.isPlayAble=true;
			if (getSuitOfCard(card.imageValue) == trumpType) {
				hasPlayTypeCard = true;
			}
		}

		// If a trump card is available, only trump cards are playable
		if (hasPlayTypeCard ==true) {
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				if (getSuitOfCard(card.imageValue) != trumpType) {
					card.isPlayAble = false;
					dimCard(card);
				}
			}
		}
	}

	public void filterLeadSuitCardsLoose(java.util.ArrayList<Card_29> cards) {
		// Check if any trump card (trumpType) is available
		boolean hasPlayTypeCard = false;
		// Gives the same marks as filterLeadSuitCards but leaves card images untouched.
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			card.isPlayAble=true;
			if (getSuitOfCard(card.imageValue) == trumpType) {
				hasPlayTypeCard = true;
			}
		}

		// If a trump card is available, only trump cards are playable
		if (hasPlayTypeCard ==true) {
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				if (getSuitOfCard(card.imageValue) != trumpType) {
					card.isPlayAble = false;
				}
			}
		}
	}

	public void markAllPlayable(java.util.ArrayList<Card_29> cards) {
		// All cards except the seventh card become playable
		isTrumpEnable = false;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			// A skipped seventh card keeps whatever playable flag and image it had before.
			if(card.isSeventhCard) continue;
			card.isPlayAble = true;
			resetCard(card);
		}
	}

	public void dimCard(Card_29 card) {
		if (! card.isSeventhCard){
			card.showImageValue();
			// 0x77000000 is an ARGB color, partly transparent black, and SRC_ATOP draws it only
			// over the card's painted pixels.
			card.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public void resetCard(Card_29 card) {
		card.showImageValue();
	}
}
