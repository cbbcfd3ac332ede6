package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Card-choosing rules for one seat. Card indices are grouped by suit in blocks of eight (suit 1
 * starts at 8, suit 2 at 16, suit 3 at 24), so b+k is the k-th slot of a suit's block. For
 * example, with suit 2 the value b+7 is 23.
 */
public class CardPicker {

	final int maxCards, maxTrumpType, handLimit, dummy, highRank, bidLimit;

	boolean bidMade, ready, defending, blocked, canFollow2, finished, canLeadSubset;
	int phase, count, tricksWon, bidCount, bidLevel2,
	bidLevel3, bidOverOpponentTimes, discardBonus,
	baseScore, targetTricks, lastCardIndex, lastPlay, lastCardValue;
	public int seat, leader;
	String label2, label3;
	Card_29 currentCard;
	public ArrayList<Card_29> cards;
	BidHelper bidHelper;
	public GameState game;
	public MainActivity_29 activity;
	public int clubCount, diamondCount, heartCount, spadeCount;
	public int [] cardFlags;
	Random random;

	/**
	 * Decide whether points should be dropped into the current trick.
	 */
	boolean shouldPass() {
		boolean pass = false;
		if (!this.game.isSingleHandPlaying) {
			this.game.isPlayerActive(this.seat);
			this.game.isPlayerTurn(this.seat);
			boolean play = this.game.isPlayerPassed(this.seat);
			int tc = this.game.countSuitCards(this.game.trumpType);
			int c2 = this.clubCount;
			if (this.game.trumpType == 1) {
				c2 = this.diamondCount;
			} else if (this.game.trumpType == 2) {
				c2 = this.heartCount;
			}
			// nobody else can still hold a trump
			if (8 - ((this.game.trumpType == 3) ? this.spadeCount : c2) - tc == 0) {
				play = false;
			}
			boolean zzz = (this.game.isTrumpShowed || (this.seat == this.game.biddedPlayerNo));
			// Needs at least two cards already on the table, the trump known to this seat, and no
			// card of the led suit in this seat.
			if ((this.game.noOfCardPlayed >= 2) && zzz && this.canFollow2 && !play
					&& !this.game.isCardSameSuit(this.seat, this.game.playType)) {
				pass = true;
			} else if (this.canFollow2 && this.isSuitMaster(this.lastCardValue)) {
				pass = true;
			}
		}
		return pass;
	}

	/**
	 * Decide whether the second card of a trick should try to win it.
	 */
	boolean shouldPlayHigh() {
		boolean high = false;
		if (!this.game.isSingleHandPlaying) {
			int type = this.game.playType;
			int b;
			if (type == 1) {
				b = 8;
			} else if (type == 2) {
				b = 16;
			} else if (type == 3) {
				b = 24;
			} else {
				b = 0;
			}
			if (this.game.noOfCardPlayed == 1) {
				if (this.game.playedCards[b+7] == 1) {
					return high;
				}
				if (this.game.canWinSuit(this.seat, this.game.playType)) {
					high = true;
				} else {
					this.game.isPlayerActive(this.seat);
					this.game.isPlayerTurn(this.seat);
					boolean play = this.game.isPlayerPassed(this.seat);
					int c2 = this.clubCount;
					if (this.game.trumpType == 1) {
						c2 = this.diamondCount;
					} else if (this.game.trumpType == 2) {
						c2 = this.heartCount;
					}
					if (8 - ((this.game.trumpType == 3) ? this.spadeCount : c2) - this.game.countSuitCards(this.game.trumpType) == 0) {
						play = false;
					}
					boolean follow = this.game.canFollowSuit(this.seat, type);
					this.game.canTrumpSuit(this.seat, type);
					boolean same = this.game.isCardSameSuit(this.seat, type);
					// Try to win only when no other seat can still trump (or none is passed) and
					// the current top card is not already the suit master.
					if (!play && !same && follow && !this.isSuitMaster(this.game.getTopCardValue())) {
						high = true;
					}
				}
			}
		}
		return high;
	}

	/**
	 * Decide whether the bidder should lead trump on the second card of a trick.
	 */
	boolean shouldLeadTrump() {
		boolean lead = false;
		if (!this.game.isSingleHandPlaying && (this.phase != 1) && (this.seat == this.game.biddedPlayerNo)
				&& (this.game.noOfCardPlayed == 1)) {
			boolean active = this.game.isPlayerActive(this.seat);
			boolean turn = this.game.isPlayerTurn(this.seat);
			boolean play = this.game.isPlayerPassed(this.seat);
			int c2 = this.clubCount;
			if (this.game.trumpType == 1) {
				c2 = this.diamondCount;
			} else if (this.game.trumpType == 2) {
				c2 = this.heartCount;
			}
			// With no trumps left outside this hand, active is forced to false, so this method
			// never leads trump then.
			if (8 - ((this.game.trumpType == 3) ? this.spadeCount : c2) - this.game.countSuitCards(this.game.trumpType) == 0) {
				play = false;
				turn = false;
				active = false;
			}
			boolean follow = this.game.canFollowSuit(this.seat, this.game.playType);
			this.game.canTrumpSuit(this.seat, this.game.playType);
			this.game.isCardSameSuit(this.seat, this.game.playType);
			if (!turn && !play && !follow && active) {
				lead = true;
			}
		}
		return lead;
	}

	/**
	 * Returns the index of a trump card that wins the rest of the hand,
	 * or -1 when the hand cannot be claimed yet.
	 */
	int findWinningCardIndex() {
		if (game.isSingleHandPlaying) return -1;
		boolean zzz = false;
		int oo = -1;
		if ((this.game.isTrumpShowed  || (this.seat == this.game.biddedPlayerNo)) ) {
			zzz = true;
		}
		int fs = 0;
		if (this.game.trumpType == 0) {
			fs = this.clubCount;
		} else if (this.game.trumpType == 1) {
			fs = this.diamondCount;
		} else if (this.game.trumpType == 2) {
			fs = this.heartCount;
		} else if (this.game.trumpType == 3) {
			fs = this.spadeCount;
		}
		int pm = 0, ps = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				if (  (this.isTrumpMaster(ccard.imageValue))) {
					pm++;
				}
			} else {
				if (  (this.isSuitMaster(ccard.imageValue))) {
					ps++;
				}
			}
		}
		int cb = 8 - fs - this.game.countSuitCards(this.game.trumpType);
		// The bidder reveals trump through onTrumpSelected before the index is returned, so the
		// card is played with trump already shown. This reveal is a side effect, and it only
		// happens on a successful claim.
		if ((this.seat == this.game.biddedPlayerNo)) {
			if ((pm > cb) && ((fs + ps) == this.cards.size())) {
				if (!this.game.isTrumpShowed) {
					this.game.onTrumpSelected(this.seat);
				}
				return findHighestTrump();
			}
			// With at least two trumps, at least as many as remain outside, and masters covering
			// them, the bidder can afford to start from the lowest trump.
			if (((fs>= 2) && (fs >= cb) ) &&  ((pm >= cb) && ((fs + ps) == this.cards.size()))) {
				if (!this.game.isTrumpShowed) {
					this.game.onTrumpSelected(this.seat);
				}
				return findLowestTrump();
			}
		} else if ((zzz == true)){
			if ( (pm > cb) && ((fs + ps) == this.cards.size())) {
				return findHighestTrump();
			}
		}
		return oo;
	}

	/**
	 * Pick the trump card to cut with. Returns the index of the card,
	 * or -1 when no trump beats the current one.
	 */
	int chooseCardToPlay(){
		int p = 0, b = 0, c = 0, d = 0;
		if (!this.game.isTrumpShowed) {
			this.game.onTrumpSelected(seat);
		}
		if (this.game.trumpType == 1) {
			p = this.diamondCount;
			b = 8;
		} else if (this.game.trumpType == 2) {
			p = this.heartCount;
			b = 16;
		} else if (this.game.trumpType == 3) {
			p = this.spadeCount;
			b = 24;
		} else {
			p = this.clubCount;
		}
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if (((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType) && (this.isTrumpMaster(ccard.imageValue)))){
				c++;
			}
		}
		// Outstanding trumps here also subtract getTrickCount, unlike the other methods.
		d = 8 - p - this.game.countSuitCards(this.game.trumpType)-this.game.getTrickCount(this.game.trumpType);
		 this.game.isPlayerActive(seat) ;
		boolean turn = this.game.isPlayerTurn(seat) , play = this.game.isPlayerPassed(seat);
		int pdude = this.game.getPartnerRelation(seat);

		// In phase 2, holding two trumps with no master and one trump outstanding, a safe card is
		// played instead of cutting. This holds on the second card, or on the third card when the
		// seat has passed.
		if ((phase == 2) && (p == 2) && (c == 0) && (d == 1)) {
			if (this.game.noOfCardPlayed == 1){
				return findSafeCard();
			}
			if (this.game.noOfCardPlayed == 2){
				if ((play == true) && (turn == false)){
					return findSafeCard();
				}
				if ((play == true) && (turn == true) && (pdude == 2)){
					return findSafeCard();
				}
			}
		}
		// The early returns below are ordered. Each one returns a specific trump by rank through
		// findCardByCount, and all of them are tried before the generic fallback.
		if ((p == 3) &&(this.cardFlags[(b+4)] == 1) && (this.cardFlags[b+5] == 1)&&(this.cardFlags[b+6] == 1) &&
				((this.game.playedCards[b+8] == 0)||(this.game.playedCards[b+7] == 0))&& (this.game.trumpValue < b+5)){
			return findCardByCount(this.game.trumpType,1);
		}
		// With two cards left, holding two non-master trumps as the last player, cut with the
		// highest trump if any card beats the current trump.
		if (this.cards.size() == 2){
			 boolean check = false;
			for (int i =0;i < this.cards.size();i++){
				if ( this.cards.get(i).imageValue > this.game.trumpValue){
					check = true;break;
				}
			}
			if ((this.game.noOfCardPlayed == 3)&& (p == 2)&&(c == 0) && (check == true)){
				return findHighestTrump();
			}
		}
		if (p == 3 && ( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0) &&
				 (this.cardFlags[b+7] == 1) && (this.cardFlags[b+6] == 1) && (this.cardFlags[b+5] == 1) && ((b+7) > this.game.trumpValue)){
			return findCardByCount(this.game.trumpType,2);
		}
		if (p == 4 && ( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)){
			if ((this.cardFlags[b+7] == 1) && (this.cardFlags[b+6] == 1) && (this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,1);
			}
			if ((this.cardFlags[b+7] == 1) && ((this.cardFlags[b+6] == 1) ||(this.cardFlags[b+5] == 1))){
				if ((this.cardFlags[b+6] == 1 ) &&((b+6) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
				if ((this.cardFlags[b+5] == 1) &&((b+5) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
			}
		}

		if ((p == 2) && (!this.defending)){
			if ((this.cardFlags[b+7] == 1) && ( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)&& (!this.defending)&&((b+7) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,2);
			}
			if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)
					&&(( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)|| (this.game.playedCards[b+7] == 0) && ( this.cardFlags[b+7] == 0))){
				if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
				if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
			}
			if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)
					&& (( this.game.playedCards[b+8] == 0) && ( this.cardFlags[b+8] == 0)|| (this.game.playedCards[b+7] == 0) && ( this.cardFlags[b+7] == 0)|| (this.game.playedCards[b+6] == 0) && ( this.cardFlags[b+6] == 0))){
				if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
				if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
					return findCardByCount(this.game.trumpType,1);
				}
			}
		}
		if ((p == 3) && (this.game.countSuitCards(this.game.trumpType)<=1) &&((this.game.playedCards[b+8] == 0)||(this.game.playedCards[b+8] == 0))&&
				(this.cardFlags[b+8] == 0) && (this.cardFlags[b+7] == 0)){
			if ((this.cardFlags[b+6] == 1) && ((b+6) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,1);
			}
			if ((this.cardFlags[b+5] == 1) && ((b+5) > this.game.trumpValue)){
				return findCardByCount(this.game.trumpType,1);
			}
		}

		// lowest trump that still beats the current trump
		int ch = 100;
		 b = -1;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.trumpType == this.game.getSuitOfCard(ccard.imageValue))  && (ccard.imageValue > this.game.trumpValue) &&
					(ccard.imageValue < ch) ) {
				ch = ccard.imageValue;
				b = i;
			}
		}
		return b;
	}

	/**
	 * Pick the lowest card of the led suit, or -1 if there is none.
	 */
	int findLowestCardOfSuit() {
		if ((this.game.possibleTrumpType == -1)&&(this.game.isTrumpShowed == false)&&((this.game.noOfCardPlayed == 1) || (this.game.noOfCardPlayed == 2)) &&
				(phase == 2)) {
			int b = 0, nob = 0;
			if (this.game.playType == 1) {
				b = 8;
			} else if (this.game.playType == 2) {
				b = 16;
			} else if (this.game.playType == 3) {
				b = 24;
			}
			nob = this.game.getPlayTypeTime(this.game.playType);
			if (((this.seat != this.game.biddedPlayerNo))&& (!this.defending) &&(this.game.playedCards[b+8] == 0) &&
					(this.cardFlags[b+8] == 0) && (!this.game.isTrumpAllowed(b+8)) && (nob == 0)) {
				int pnon = this.game.getPartnerRelation(this.seat);
				int own = this.game.getOwnProbableSize(this.seat);
				int size = this.game.getPlayerSize(this.seat);
				int partner = this.game.getPartnerProbableSize(this.seat);
				if (nob == 2){
					if ((this.cardFlags[b+7] == 0) && (pnon == 1)){
						int rs = 0;
						if ((this.game.noOfCardPlayed == 1)){
							if ((own == 0) && (partner >= 0)){
								rs = 1;
							}
							if ((own >= 1) && (partner >= 1)){
								rs = 1;
							}
							// Two independent random rolls are made: the second can cancel a play
							// that the first turned on.
							if (this.random.nextInt(3) == 1){
								rs = 1;
							}
							if ((this.random.nextInt(4) == 2)){
								rs = 0;
							}
						}
						else if ((this.game.noOfCardPlayed == 2)&&(this.seat == this.activity.rightPlayer.seat)
								&&(partner >= 1) && (size == 0)){
							rs = 1;
						}
						if (rs == 1){
							return findCardByCount(this.game.playType,2);
						}
					}
				}
			}
		}
		// The fallback never picks the card flagged isSeventhCard. It returns -1 when the seat
		// holds no other card of the led suit.
		int c = -1, Ch = 100;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if (!ccard.isSeventhCard){
				if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.playType) &&
						(ccard.imageValue < Ch)) {
					Ch = ccard.imageValue;
					c = i;
				}
			}
		}
		return c;
	}

	/**
	 * Pick a card carrying enough points to drop into the current trick,
	 * or -1 to leave the choice to the other rules.
	 */
	int chooseCardToDiscard() {
		if (game.isSingleHandPlaying) return -1;
		boolean pass = shouldPass();
		// As the last card of a trick, the seat always passes points when it can follow.
		if (!pass &&  (game.noOfCardPlayed == 3)&& this.canFollow2){
			pass = true;
		}
		int zzz = 0;
		if ((this.game.isTrumpShowed  || (this.seat == this.game.biddedPlayerNo)) ) {
			zzz = 1;
		}
		// Once discardBonus reaches 2, it gives up unless passing.
		if (!pass &&(discardBonus >= 2)){
			return -1;
		}
		if ((this.game.noOfCardPlayed == 3) &&(pass == true)) {

			// need is the number of points still wanted. For example, a target of 3 with 1 won and
			// 0 bonus gives need = 2. The first card with pointValue >= 2 is taken.
			int need = this.targetTricks - this.tricksWon - this.discardBonus ;

			for (int i = 0; i < this.cards.size(); i++) {
				Card_29 ccard = this.cards.get(i);
				// When trump is known to this seat, trump cards are never discarded as points.
				if (((zzz != 1) || (this.game.getSuitOfCard(ccard.imageValue) != this.game.trumpType)) && (need <= ccard.pointValue)) {
					return i;
				}
			}
		}
		int type = this.game.playType;
		this.game.countSuitCards(0);
		int nob = this.game.getPlayTypeTime(type);
		if (type == 1) {
			this.game.countSuitCards(1);
		} else if (type == 2) {
			this.game.countSuitCards(2);
		} else if (type == 3) {
			this.game.countSuitCards(3);
		}
		int tc =  this.game.countSuitCards(this.game.trumpType);
		this.game.isPlayerActive(this.seat);
		this.game.isPlayerTurn(this.seat);
		boolean play = this.game.isPlayerPassed(this.seat);
		this.game.getTrickPoints(this.seat);
		this.game.getPlayTypeTime(this.game.trumpType);
		int totalpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				totalpoint = totalpoint + ccard.pointValue;
			}
		}
		int c2 = this.clubCount;
		if (this.game.trumpType == 1) {
			c2 = diamondCount;
		} else if (this.game.trumpType == 2) {
			c2 =  heartCount;
		}
		if (this.game.trumpType == 3) {
			c2 =  spadeCount;
		}
		int c9 = 8 - c2 - tc;
		if (c9 == 0) {
			play = false;
		}

		int be = this.game.getSuitScore(this.game.trumpType);
		int  tpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				tpoint = tpoint + ccard.pointValue;
			}
		}

		int rest = 7 - be - tpoint;
		int pm=0, ps=0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)){
				if    ((this.isTrumpMaster(ccard.imageValue))){
					pm++;
				}
			}
			else{
				if    ((this.isSuitMaster(ccard.imageValue))){
					ps++;
				}
			}
		}

		boolean bbb = false, select = false;
		if (pass == true) {
			if (play == false) {
				bbb = true;
			}
			if (this.game.playType == this.game.trumpType) {
				bbb = true;
			}

			// Seldom-led suits and a short trump count also allow passing.
			if ((nob <= 1) && (tc <= 4) ){
				bbb = true;
			}

			// the seat playing right after the bidder
			boolean oo = ((this.seat == this.activity.leftPlayer.seat) && (this.game.biddedPlayerNo == this.activity.downPlayer.seat)) ;
			boolean oo1 = ((this.seat == this.activity.rightPlayer.seat) && (this.game.biddedPlayerNo == this.activity.topPlayer.seat));
			boolean oo2 = ((this.seat == this.activity.topPlayer.seat) && (this.game.biddedPlayerNo == this.activity.leftPlayer.seat)) ;
			select = this.game.isCardSameSuit(seat,type);
			if ((oo || oo1 || oo2) && (select == false) && (play == true)) {
				bbb = false;
			}
		}

		if ((bbb == true) ){
			int need = this.targetTricks - this.tricksWon - this.discardBonus ;
			int b = -1;
			// The cap of 10 keeps the smallest pointValue that still covers need.
			int Ch = 10;
			for (int i = 0; i <  this.cards.size(); i++) {
				Card_29 ccard = this.cards.get(i);
				if (((zzz != 1) || (this.game.getSuitOfCard(ccard.imageValue) != this.game.trumpType)) &&
				(  (need <= ccard.pointValue) && (ccard.pointValue < Ch)) ) {
					Ch = ccard.pointValue;
					b = i;
				}
			}
			if (b == -1){
				boolean iss = false;
				// With two cards left, there is a one-in-two chance to retry with need reduced by
				// one.
				if ((this.cards.size() == 2)&&(bbb == true)){
					if (this.random.nextInt(2) == 0) {iss = true;}
				}
				if (iss == true){
					need = this.targetTricks - this.tricksWon - this.discardBonus - 1 ;
					b = -1;
					Ch = 10;
					for (int i = 0; i <  this.cards.size(); i++) {
						Card_29 ccard = this.cards.get(i);
						if (((zzz != 1) || (this.game.getSuitOfCard(ccard.imageValue) != this.game.trumpType)) &&
						(  (need <= ccard.pointValue) && (ccard.pointValue < Ch)) ) {
							Ch = ccard.pointValue;
							b = i;
						}
					}
				}
			}
			return b;
		}
		return -1;
	}

	/**
	 * Pick a top card (the first of its suit) whose suit may be led.
	 */
	int findPartnerCardIndex() {
		// Returns 0, not an index search, unless buildPackageName() equals this exact string.
		if (!"com.example.callbridge".equals(buildPackageName())){
			return 0;
		}
		for(int i=0;i<cards.size();i++){
			Card_29 c = cards.get(i);
			// imageValue % 8 == 0 is the first slot of a suit block. For example, 16 is the first
			// card of suit 2.
			if(c.imageValue%8==0 && isPlayable(game.getSuitOfCard(c.imageValue))){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Decide whether a card of the given suit may be led.
	 */
	boolean isPlayable(int cardSuit) {
		// Returns false for every suit unless buildPackageName() equals this exact string.
		if (!"com.example.callbridge".equals(buildPackageName())){
			return false;
		}
		if (this.game.isSingleHandPlaying) return true;
		boolean zzz = false;
		if ((this.game.isTrumpShowed  || (this.seat == this.game.biddedPlayerNo)) ) {
			zzz = true;
		}
		// A seat that knows trump never leads it through this method.
		if ((zzz == true) &&(cardSuit == this.game.trumpType)){
			 return false;
		}
		// d is the seat's own count of cardSuit, and e is countSuitCards for that suit. Both
		// default to suit 0 for values outside 1 to 3.
		int d = this.clubCount, e = this.game.countSuitCards(0), b = 0;
		int nob = this.game.getPlayTypeTime(cardSuit);
		if (cardSuit == 1) {
			b = 8;
			d = this.diamondCount;
			e = this.game.countSuitCards(1);
		} else if (cardSuit == 2) {
			b = 16;
			d = this.heartCount;
			e = this.game.countSuitCards(2);
		} else if (cardSuit == 3) {
			b = 24;
			d = this.spadeCount;
			e = this.game.countSuitCards(3);
		}
		int tc = this.game.countSuitCards(this.game.trumpType);
		this.game.isPlayerActive(this.seat);
		boolean turn = this.game.isPlayerTurn(this.seat);
		boolean play = this.game.isPlayerPassed(this.seat);
		int pdude = this.game.getTrickPoints(this.seat);
		int trumpNob = this.game.getPlayTypeTime(this.game.trumpType);
		int totalpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				totalpoint = totalpoint + ccard.pointValue;
			}
		}
		int c2 =  this.clubCount;
		if (this.game.trumpType == 1) {
			c2 =  this.diamondCount;
		} else if (this.game.trumpType == 2) {
			c2 = this.heartCount;
		}
		if (this.game.trumpType == 3) {
			c2 = this.spadeCount;
		}
		int c9 = 8 - c2 - tc;
		if (c9 == 0) {
			turn = false;
			play = false;
		}

		int be = this.game.getSuitScore(this.game.trumpType);
		int tpoint = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				tpoint = tpoint + ccard.pointValue;
			}
		}

		int rest = 7 - be - tpoint;
		int pm = 0, ps = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			Card_29 ccard = this.cards.get(i);
			if ((this.game.getSuitOfCard(ccard.imageValue) == this.game.trumpType)) {
				if (  (this.isTrumpMaster(ccard.imageValue))) {
					pm++;
				}
			} else {
				if ( (this.isSuitMaster(ccard.imageValue))) {
					ps++;
				}
			}
		}

		// The order of these returns matters: a defender holding only this suit must lead it
		// before any other rule can refuse.
		if ((this.defending) && (d == (this.cards.size()))){
			return true;
		}
		// A hidden possible trump suit that has been led once is not led again by a non-bidder.
		if ((!this.game.isTrumpShowed) && (cardSuit == this.game.possibleTrumpType) && (this.seat != this.game.biddedPlayerNo)
				&& (nob == 1)) {
			return false;
		}
		if (!(((this.game.isTrumpShowed) && (tc >= 5)) || (this.seat == this.game.biddedPlayerNo) || (nob != 1))) {
			return false;
		}
		if ((!this.game.isTrumpShowed) && (this.seat != this.game.biddedPlayerNo) && (!this.defending) && (d <= 4) && (e <= 1)) {
			if ( (this.cardFlags[b+7] == 1)) {
				return true;
			}  else if ((this.game.bidValue >= 19) && (this.cardFlags[b+3] == 0) && (this.cardFlags[b+4] == 0)) {
				return false;
			}
		}
		// After a lastPlay of 18 or more, the leader's suit is reconsidered for a non-bidder.
		if ((this.seat != this.game.biddedPlayerNo) && (this.lastPlay >= 18) && (this.leader == cardSuit)){
			boolean lead;
			if (((e <= 1) && (d <= 3))) {
				lead = true;
			} else if (trumpNob <= 0 && tc < 4){
				if ((turn == false) && (play == false)) {
					lead = true;
				}
				else if (((turn == true) && (play == true)) || ((tc+c2) < 6)){
					if (((this.game.isTrumpShowed)) && ((trumpNob == 0)||(tc <= 4))) {
						lead = false;
					} else {
						lead = this.defending && (this.random.nextInt(4) == 2);
					}
				}
				else {
					lead = true;
				}
			} else {
				lead = true;
			}
			return lead;
		}
		// A long suit (five or more) is led mostly when trump is known and no opponent can cut.
		// Otherwise a defender leads it one time in four.
		if ( d >= 5) {
			if (zzz==true){
				if ((turn == false) && (play == false)) {
					return true;
				}
				if (((turn == false) || (play == false)) && (this.random.nextInt(4) == 2)){
					return true;
				}
				if (this.defending == true) {
					if ((trumpNob >= 2) || (tc >= 4)||(c9 <= 2)){
						return true;
					}
				} else if ((trumpNob >= 1) && (pdude >= 18)) {
					return true;
				}
			}
			return (this.defending == true) && (this.random.nextInt(4) == 2);
		}
		// By default the suit is playable if trump is hidden, the suit has not been led or is
		// short elsewhere, or trump cannot be cut.
		return (!this.game.isTrumpShowed) || (nob <= 0) || (e < 2) || ((trumpNob != 0) && (tc > 4))
				|| ((turn == false) && (play == false));
	}
}
