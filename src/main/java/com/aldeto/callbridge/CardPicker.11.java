package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

// Picks the card a seat should play, based on the trick, bidding and trump state.
public class CardPicker {

	public ArrayList<Card_29> cards;
	public int seat;
	public int leader;
	int lastPlay;
	public boolean firstTrickLead;
	int discardBonus;
	int targetTricks;
	int tricksWon;
	public GameState game;
	boolean canFollow2;
	boolean defending;
	int lastCardIndex;
	boolean hasPassed;
	boolean hasBid;
	boolean seatTurn;
	boolean trumpAllowed;
	int rank;
	boolean canShowTrump;
	int bidCount;
	int highCount;
	int pointScore;
	int trickLostCount;
	final int lowRank;
	final int highRank;
	public int clubCount;
	public int diamondCount;
	public int heartCount;
	public int spadeCount;
	/**
	 * Per-slot flags read as 1 or 0, eight slots per suit starting at index1 (see choosePlay).
	 * Slots up to index1 + 8 are read, so for index 3 this array and game.playedCards need at
	 * least 33 entries.
	 */
	public int[] cardFlags;
	/**
	 * Draws are taken only when every condition before them in the same && passes, so reordering a
	 * condition changes how many numbers are drawn.
	 */
	Random random;

	/**
	 * Chooses a card for suit index, where 0..3 read clubCount, diamondCount, heartCount and
	 * spadeCount. Returns -1 when no rule applies, otherwise a position in cards. Rules are tried
	 * top to bottom and the first match returns, so moving a block changes which card is chosen.
	 */
	int choosePlay(int index) {
		// The bidder leading the first trick while trump is hidden and the led type equals the
		// trump type gets no choice from this method.
		if (firstTrickLead && game.isTrumpShowed == false && seat == game.biddedPlayerNo && game.playType == game.trumpType)
			return -1;

		boolean followPlay = true;

		// followPlay is false only while trump is hidden and this seat is not the bidder.
		if (game.isTrumpShowed == false) {
			if (seat != game.biddedPlayerNo)
				followPlay = false;
		}

		int suitCount = clubCount;
		int playedInSuit = game.countSuitCards(0);

		int suitPlayTimes = game.getPlayTypeTime(index);

		// index1 is index * 8, the first slot of this suit. Any index other than 1..3 keeps the
		// club values.
		int index1 = 0;
		if (index == 1) {
			suitCount = diamondCount;
			playedInSuit = game.countSuitCards(1);
			index1 = 8;
		} else if (index == 2) {
			suitCount = heartCount;
			playedInSuit = game.countSuitCards(2);
			index1 = 16;
		} else if (index == 3) {
			suitCount = spadeCount;
			playedInSuit = game.countSuitCards(3);
			index1 = 24;
		}

		if (game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3) {
		}
		int trumpCount = game.countSuitCards(game.trumpType);

		boolean canFollow = game.isPlayerActive(seat);
		boolean seatPlayed = game.isPlayerTurn(seat);
		boolean seatPassed = game.isPlayerPassed(seat);
		boolean cardHigher = game.isCardHigher(seat, index);
		game.isCardLower(seat, index);
		boolean isCardSameSuit = game.isCardSameSuit(seat, index);

		game.getTrickPoints(seat);

		int trumpPlayed = game.getPlayTypeTime(game.trumpType);

		int trumpPoints = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				trumpPoints = trumpPoints + card.pointValue;
			}
		}

		int trumpSuitCount = clubCount;
		if (game.trumpType == 1)
			trumpSuitCount = diamondCount;
		else if (game.trumpType == 2)
			trumpSuitCount = heartCount;
		if (game.trumpType == 3)
			trumpSuitCount = spadeCount;
		// Each suit has 8 cards. Holding 3 trumps with 5 already counted gives 0 left elsewhere.
		int opponentTrumpCount = 8 - trumpSuitCount - trumpCount;

		// With no trump left elsewhere, these flags are forced false for every rule below.
		if (opponentTrumpCount == 0) {
			canFollow = false;
			seatPlayed = false;
			seatPassed = false;
		}

		int allocTrumpCount = 0;

		int trumpPointSum = game.getSuitScore(game.trumpType);
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				allocTrumpCount = allocTrumpCount + card.pointValue;
			}
		}

		int opponentTrumpPoints = 7 - trumpPointSum - allocTrumpCount;

		int masterCount = 0;
		int trumpMasterCount = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				if (isTrumpMaster(card.imageValue)) {
					trumpMasterCount++;
				}
			} else {
				if (isSuitMaster(card.imageValue)) {
					masterCount++;
				}
			}
		}

		// Any positive trumpValue ends the choice here, before any slot flag is read.
		if (game.trumpValue > 0)
			return -1;

		if (cardFlags[index1 + 8] == 1) {
			int relationNo = 0;
			if (seat != game.biddedPlayerNo && defending == false)
				relationNo = game.getPartnerRelation(seat);

			// Example: 6 cards in hand with trumpCount 5 gives 6 - 3 = 3, enough for trumpSafe.
			int trumpCount2 = cards.size() - (8 - trumpCount);
			boolean trumpSafe = false;
			if (game.isTrumpShowed && trumpSuitCount == 0) {
				if (!canFollow && !seatPassed) {
					if (trumpCount2 >= 2) {
						trumpSafe = true;
					}
				}
			}

			// relationNo stays 0 for the bidder and while defending, so this block only runs for
			// other seats whose partner relation is 1.
			if (relationNo == 1 && trumpSafe == true && suitPlayTimes == 0 && cardFlags[index1 + 6] == 1) {
				if (game.noOfCardPlayed == 1) {
					if (targetTricks - discardBonus <= 4) {
						return findCardByCount(index, 3);
					}

					boolean allowTrump = game.isTrumpAllowed(index + 7);
					if (allowTrump == false && game.playedCards[index1 + 7] != 0) {
						return findCardByCount(index, 1);
					}
					return findCardByCount(index, 3);
				}
			}

			if (game.isTrumpShowed == false && seat != game.biddedPlayerNo && defending == false) {
				// Applies only to a non-bidder, not defending, while trump is hidden, holding at
				// most 4 of the suit with at most 1 played.
				if (suitCount <= 4 && playedInSuit <= 1) {
					if (discardBonus >= 2) {
						return findCardByCount(index, 3);
					}

					if (cardFlags[index1 + 7] == 1) {
						return findCardByCount(index, 3);
					}

					// Remaining need is targetTricks - tricksWon - discardBonus. Target 5, won 1,
					// bonus 1 gives 3, which takes the high play.
					if (targetTricks - tricksWon - discardBonus <= 3) {
						return findCardByCount(index, 3);
					}

					// Bid thresholds run from highest to lowest. A bid of 19 or more with slots 3
					// and 4 empty never reaches the random checks below.
					if (game.possibleTrumpType == index) {
						if (game.bidValue >= 19 && cardFlags[index1 + 3] == 0 && cardFlags[index1 + 4] == 0) {
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						// About one call in two passes nextInt(2) == 1. The bid-17 check below
						// passes about one in three.
						if (game.bidValue >= 18 && suitPlayTimes == 0 && random.nextInt(2) == 1) {
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue == 17 && suitPlayTimes == 0 && random.nextInt(3) == 1) {
							return pickLowestAttackCard(index1);
						}
					}
				}
			}

			if (suitPlayTimes == 0) {
				if (game.playedCards[index1 + 7] == 1) {
					return findCardByCount(index, 3);
				}
			}

			if (followPlay == true && suitPlayTimes > 0) {
				if (!(trumpPlayed < 2 && trumpCount < 4)) {
					return findCardByCount(index, 3);
				}
			}

			if (followPlay == true && suitPlayTimes == 0) {
				if (suitCount >= 4 && trumpSuitCount == 4) {
					if (trumpPlayed < 2) {
						return pickLowestAttackCard(index1);
					}
				}
			}

			if (suitPlayTimes == 0) {
				if (followPlay == true) {
					if (!seatPlayed || !seatPassed) {
						if (targetTricks - tricksWon - discardBonus <= 3) {
							return findCardByCount(index, 3);
						}

						boolean allowTrump = game.isTrumpAllowed(index + 7);
						if (allowTrump) {
							return findCardByCount(index, 3);
						} else if (game.noOfCardPlayed == 2) {
							int relationNo2 = game.getPartnerRelation(seat);
							if (relationNo2 == 2 && cardFlags[index1 + 6] == 1 && random.nextInt(3) != 1) {
								return findCardByCount(index, 1);
							}
						}
					}
				}
			}

			if (defending == true && followPlay == true) {
				if (game.isTrumpAllowed(index + 7)) {
					return findCardByCount(index, 3);
				} else {
					if (game.noOfCardPlayed == 2) {
						if (targetTricks - tricksWon - discardBonus <= 3) {
							return findCardByCount(index, 3);
						}

						if (trumpCount >= 2 || trumpCount > 4) {
							if (cardFlags[index1 + 6] == 1) {
								if (random.nextInt(3) != 2) {
									return findCardByCount(index, 1);
								}
							}
						}
					}
				}
			}

			if (followPlay == true && defending == false && seat != game.biddedPlayerNo) {
				if (targetTricks - tricksWon - discardBonus <= 3) {
					return findCardByCount(index, 3);
				}

				// About one call in six takes the high play here regardless of the checks that
				// follow.
				if (random.nextInt(6) == 3) {
					return findCardByCount(index, 3);
				}

				int relationNo2 = game.getPartnerRelation(seat);

				int handScore = game.getSuitScore(index);
				// Cards of this suit neither held nor played. Holding 3 with 2 played leaves 3.
				int otherPlayerSuitCount = 8 - suitCount - playedInSuit;

				if (game.playedCards[index1 + 7] == 1 && handScore >= 3 && suitCount > 2) {
					return findCardByCount(index, 3);
				}

				if (relationNo2 == 1 && isCardSameSuit == false) {
					if (cardHigher) {
						if (playedInSuit <= 3 && suitCount <= 3) {
							return findLowestCardOfSuit();
						}
					} else {
						if (!seatPassed && otherPlayerSuitCount >= 2) {
							// Returns the first match in hand order, not the lowest, skipping
							// cards worth 3 points and anything not above leadPlayedValue.
							for (int i = 0; i < cards.size(); i++) {
								Card_29 card = cards.get(i);
								if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 3
										&& card.imageValue > game.leadPlayedValue) {
									return i;
								}
							}
							return findLowestCardOfSuit();
						}

						if (playedInSuit <= 4 && suitCount <= 3) {
							return findLowestCardOfSuit();
						}
					}
				}
			}

			if (suitPlayTimes > 0 && followPlay == true) {
				if (game.noOfCardPlayed == 1 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (!cardHigher && canFollow) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}

				if (game.noOfCardPlayed == 2 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}
			}

			// Non-bidder only, with lastPlay of at least 18, leader equal to index and two cards
			// already on the table. Defending demands 4 trumps counted, otherwise 3.
			if (seat != game.biddedPlayerNo) {
				if (lastPlay >= 18) {
					if (leader == index) {
						if (game.noOfCardPlayed == 2) {
							if (defending) {
								if (game.isTrumpShowed) {
									if (trumpPlayed >= 1 || trumpCount >= 4)
										return findCardByCount(index, 3);
									else if (trumpPlayed == 0 && suitCount >= 5)
										return findLowestCardOfSuit();
								} else if (suitCount >= 5) {
									return findLowestCardOfSuit();
								}
							} else {
								if (game.isTrumpShowed) {
									if (trumpPlayed >= 1 || trumpCount >= 3)
										return findCardByCount(index, 3);
									else if (trumpPlayed == 0 && suitCount >= 5)
										return findLowestCardOfSuit();
								} else if (suitCount >= 5) {
									return findLowestCardOfSuit();
								}
							}
						}
					}
				}
			}
		} else {
			// Slot 8 is not held here. This branch acts only when slot 7 is held and slot 8 has
			// already been played, and it picks with count 2 instead of 3.
			if (cardFlags[index1 + 7] == 1 && game.playedCards[index1 + 8] == 1) {
				if (game.isTrumpShowed == false && seat != game.biddedPlayerNo && defending == false) {
					if (suitCount <= 4 && playedInSuit <= 1) {
						if (discardBonus >= 1) {
							return findCardByCount(index, 2);
						}

						if (cardFlags[index1 + 6] == 1) {
							return findCardByCount(index, 2);
						}

						// Lower slots qualify only when every higher slot of the suit has been
						// played: slot 5 needs 6 played, and slot 4 needs 5 and 6.
						if (cardFlags[index1 + 5] == 1 && game.playedCards[index1 + 6] == 1) {
							return findCardByCount(index, 2);
						}

						if (cardFlags[index1 + 4] == 1 && game.playedCards[index1 + 5] == 1
								&& game.playedCards[index1 + 6] == 1) {
							return findCardByCount(index, 2);
						}

						if ((targetTricks - tricksWon - discardBonus <= 2)) {
							return findCardByCount(index, 2);
						}

						int suitScore = game.getTrickCount(index);

						// Accepts totals of 6 or 7 only. For example, 1 + 2 + 4 gives 7.
						int totalCards = suitScore + playedInSuit + suitCount;
						if (totalCards >= 6 && totalCards <= 7) {
							return findCardByCount(index, 2);
						}

						if ((game.possibleTrumpType == index || game.possibleSubTrumpType == index)) {
							if (game.bidValue >= 19 && cardFlags[index1 + 3] == 0 && cardFlags[index1 + 4] == 0) {
								if (game.playedCards[index1 + 3] == 0 && game.playedCards[index1 + 4] == 0) {
									// Also requires that isTrumpAllowed returns false for both
									// slot 3 and slot 4 before leading the lowest card.
									if (game.isTrumpAllowed(index1 + 3) == false && game.isTrumpAllowed(index1 + 4) == false) {
										return findLowestCardOfSuit();
									}
								}
							}
						}

						if ((game.possibleTrumpType == index || game.possibleSubTrumpType == index)) {
							if (game.bidValue >= 18 && suitPlayTimes == 1 && random.nextInt(3) == 1) {
								return pickLowestAttackCard(index1);
							}
						}
					}
				}

				if (discardBonus >= 1) {
					return findCardByCount(index, 2);
				}

				if (cardFlags[index1 + 6] == 1) {
					return findCardByCount(index, 2);
				}

				if (cardFlags[index1 + 5] == 1 && game.playedCards[index1 + 6] == 1) {
					return findCardByCount(index, 2);
				}

				if (cardFlags[index1 + 4] == 1 && game.playedCards[index1 + 5] == 1
						&& game.playedCards[index1 + 6] == 1) {
					return findCardByCount(index, 2);
				}

				if (game.noOfCardPlayed == 2) {
					int suitScore = game.getTrickCount(index);
					if (suitScore == 1 && isCardSameSuit) {
						int totalCards = game.getTrickCount(index) + playedInSuit + suitCount;
						if (totalCards >= 6 && totalCards <= 7) {
							return findCardByCount(index, 2);
						}
					}
				}

				if (followPlay == true && defending == false && seat != game.biddedPlayerNo) {
					if (targetTricks - tricksWon - discardBonus <= 2) {
						return findCardByCount(index, 2);
					}

					// About one call in five takes count 2 here before the partner checks.
					if (random.nextInt(5) == 3) {
						return findCardByCount(index, 2);
					}

					int relationNo2 = game.getPartnerRelation(seat);

					int handScore = game.getSuitScore(index);
					int otherPlayerSuitCount = 8 - suitCount - playedInSuit;
					if (game.playedCards[index1 + 6] == 1 && handScore >= 4 && suitCount >= 2) {
						return findCardByCount(index, 2);
					}

					if (relationNo2 == 1 && isCardSameSuit == false) {
						// Any one of these lets the over-the-lead search run: not passed, at least
						// 2 trump plays, or 4 trumps counted.
						if (!seatPassed || trumpPlayed >= 2 || trumpCount >= 4) {
							if (!cardHigher && otherPlayerSuitCount >= 2) {
								for (int i = 0; i < cards.size(); i++) {
									Card_29 card = cards.get(i);
									// Skips cards worth 2 points here, where the branch above
									// skips those worth 3.
									if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 2
											&& card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
								return findLowestCardOfSuit();
							}
						}
					}
				}

				if (suitPlayTimes > 0 && followPlay == true) {
					if (game.noOfCardPlayed == 1 && isCardSameSuit == false && seatPassed) {
						if (!defending) {
							if (!cardHigher && canFollow) {
								return findCardByCount(index, 2);
							}
							if (trumpPlayed < 1 && trumpCount < 4) {
								return findLowestCardOfSuit();
							}
							return findCardByCount(index, 2);
						}
						if (trumpPlayed >= 1 || trumpCount >= 4) {
							return findCardByCount(index, 2);
						}
					}

					if (game.noOfCardPlayed == 2 && isCardSameSuit == false && seatPassed) {
						if (!defending) {
							if (trumpPlayed < 1 && trumpCount < 4) {
								return findLowestCardOfSuit();
							}
							return findCardByCount(index, 2);
						}
						if (trumpPlayed >= 1 || trumpCount >= 4) {
							return findCardByCount(index, 2);
						}
					}
				}

				if (targetTricks - tricksWon - discardBonus <= 2) {
					return findCardByCount(index, 2);
				}

				if (seat != game.biddedPlayerNo) {
					if (lastPlay >= 18) {
						if (leader == index) {
							if (game.noOfCardPlayed == 2) {
								if (defending) {
									if (game.isTrumpShowed) {
										if (trumpPlayed >= 1 || trumpCount >= 4) {
											return findCardByCount(index, 3);
										} else if (trumpPlayed == 0 && suitCount >= 5)
											return findLowestCardOfSuit();
									} else if (suitCount >= 5) {
										return findLowestCardOfSuit();
									}
								} else {
									if (game.isTrumpShowed) {
										if (trumpPlayed >= 1 || trumpCount >= 3) {
											return findCardByCount(index, 3);
										} else if (trumpPlayed == 0 && suitCount >= 5)
											return findLowestCardOfSuit();
									} else if (suitCount >= 5) {
										return findLowestCardOfSuit();
									}
								}
							}
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Shares the prelude of choosePlay. Most picks draw from game.playType while the flags are
	 * read from index's slots.
	 */
	int chooseSecondPlay(int index) {
		if (firstTrickLead && game.isTrumpShowed == false && seat == game.biddedPlayerNo
				&& game.playType == game.trumpType)
			return -1;

		boolean followPlay = true;

		if (game.isTrumpShowed == false) {
			if (seat != game.biddedPlayerNo)
				followPlay = false;
		}

		int suitCount = clubCount;
		int playedInSuit = game.countSuitCards(0);

		int suitPlayTimes = game.getPlayTypeTime(index);

		int index1 = 0;
		if (index == 1) {
			suitCount = diamondCount;
			playedInSuit = game.countSuitCards(1);
			index1 = 8;
		} else if (index == 2) {
			suitCount = heartCount;
			playedInSuit = game.countSuitCards(2);
			index1 = 16;
		} else if (index == 3) {
			suitCount = spadeCount;
			playedInSuit = game.countSuitCards(3);
			index1 = 24;
		}

		if (game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3) {
		}
		int trumpCount = game.countSuitCards(game.trumpType);

		boolean canFollow = game.isPlayerActive(seat);
		boolean seatPlayed = game.isPlayerTurn(seat);
		boolean seatPassed = game.isPlayerPassed(seat);
		boolean cardHigher = game.isCardHigher(seat, index);
		game.isCardLower(seat, index);
		boolean isCardSameSuit = game.isCardSameSuit(seat, index);

		game.getTrickPoints(seat);

		int trumpPlayed = game.getPlayTypeTime(game.trumpType);

		int trumpPoints = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				trumpPoints = trumpPoints + card.pointValue;
			}
		}

		int trumpSuitCount = clubCount;
		if (game.trumpType == 1)
			trumpSuitCount = diamondCount;
		else if (game.trumpType == 2)
			trumpSuitCount = heartCount;
		if (game.trumpType == 3)
			trumpSuitCount = spadeCount;
		int opponentTrumpCount = 8 - trumpSuitCount - trumpCount;

		if (opponentTrumpCount == 0) {
			canFollow = false;
			seatPlayed = false;
			seatPassed = false;
		}

		int allocTrumpCount = 0;

		int trumpPointSum = game.getSuitScore(game.trumpType);
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				allocTrumpCount = allocTrumpCount + card.pointValue;
			}
		}

		int opponentTrumpPoints = 7 - trumpPointSum - allocTrumpCount;

		int masterCount = 0;
		int trumpMasterCount = 0;
		for (int i = 0; i < cards.size(); i++) {
			Card_29 card = cards.get(i);
			if (game.getSuitOfCard(card.imageValue) == game.trumpType) {
				if (isTrumpMaster(card.imageValue)) {
					trumpMasterCount++;
				}
			} else {
				if (isSuitMaster(card.imageValue)) {
					masterCount++;
				}
			}
		}

		// A positive trumpValue allows a pick only when it equals lastCardIndex. Otherwise it
		// returns -1 with no further rules.
		if (game.trumpValue > 0) {
			if (game.trumpValue == lastCardIndex) {
				// Same remaining need as in choosePlay: targetTricks - tricksWon - discardBonus.
				int renegingLevel = targetTricks - tricksWon - discardBonus;
				if (cardFlags[index1 + 8] == 1 && renegingLevel <= 3) {
					return findCardByCount(game.playType, 3);
				}

				if (canFollow2) {
					if (renegingLevel >= 1) {
						// Skipped when the need is 0 or less. A need of 2 takes the first led-suit
						// card, in hand order, worth 2 points or more.
						for (int i = 0; i < cards.size(); i++) {
							Card_29 card = cards.get(i);
							if (game.getSuitOfCard(card.imageValue) == game.playType && card.pointValue >= renegingLevel) {
								return i;
							}
						}
					}
				}
			}
			return -1;
		}

		if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && suitCount == 2) {
			return findCardByCount(game.playType, 3);
		}

		int renegingLevel = targetTricks - tricksWon - discardBonus;
		if (cardFlags[index1 + 8] == 1 && renegingLevel <= 3) {
			return findCardByCount(game.playType, 3);
		}

		if (canFollow2) {
			if (renegingLevel >= 1) {
				for (int i = 0; i < cards.size(); i++) {
					Card_29 card = cards.get(i);
					if (game.getSuitOfCard(card.imageValue) == game.playType && card.pointValue >= renegingLevel) {
						return i;
					}
				}
			}
		}

		if (canFollow2 == false) {
			boolean availableTrumpCanBeat = false;
			for (int i = 0; i < cards.size(); i++) {
				Card_29 card = cards.get(i);
				// Compares imageValue with getPlayerScoreA(). If no led-suit card exceeds it, the
				// lowest attack card is played.
				if (game.getSuitOfCard(card.imageValue) == game.playType && card.imageValue > game.getPlayerScoreA()) {
					availableTrumpCanBeat = true;
					break;
				}
			}
			if (availableTrumpCanBeat == false) {
				return pickLowestAttackCard(index1);
			}
		}

		if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && canFollow2 == false) {
			return findCardByCount(game.playType, 3);
		}

		if (cardFlags[index1 + 8] == 1) {
			if (canFollow2 == false && game.isTrumpAllowed(index1 + 7)) {
				return findCardByCount(game.playType, 3);
			}
		}

		// With exactly two cards in the suit, holding both slots 7 and 8 plays high.
		if (suitCount == 2) {
			if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1) {
				return findCardByCount(game.playType, 3);
			}
		}

		if (cardFlags[index1 + 7] == 1) {
			if (cardFlags[index1 + 6] == 1 && cardFlags[index1 + 8] == 0) {
				if (game.isTrumpAllowed(index1 + 8) == false) {
					return findCardByCount(game.playType, 2);
				}
			}
		}

		if (suitCount == 2) {
			if (cardFlags[index1 + 7] == 1 && cardFlags[index1 + 8] == 0) {
				if (game.isTrumpAllowed(index1 + 8) == false) {
					if (game.playedCards[index1 + 8] == 0) {
						return findCardByCount(game.playType, 2);
					}
				}
			}

			// && binds tighter than ||, so this reads as slot 6 held above the lead, or slot 5
			// held above the lead. It compares the slot number, not a card's imageValue.
			if (cardFlags[index1 + 6] == 1 && index1 + 6 > game.leadPlayedValue
					|| cardFlags[index1 + 5] == 1 && index1 + 5 > game.leadPlayedValue) {
				// Fires unless both slot 7 and slot 8 are held.
				if (cardFlags[index1 + 8] == 0 || cardFlags[index1 + 7] == 0) {
					return findCardByCount(game.playType, 1);
				}
			}
		}

		if (cardFlags[index1 + 8] == 1) {

			if (game.isTrumpShowed == false && seat != game.biddedPlayerNo && defending == false) {
				if (suitCount <= 4 && playedInSuit <= 1) {
					if (discardBonus >= 2) {
						return findCardByCount(index, 3);
					}

					if (cardFlags[index1 + 7] == 1) {
						return findCardByCount(index, 3);
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue >= 19 && cardFlags[index1 + 3] == 0 && cardFlags[index1 + 4] == 0) {
							if (cardFlags[index1 + 6] == 1 && game.isTrumpAllowed(index1 + 5)) {
								return findCardByCount(index, 1);
							}
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue >= 18 && suitPlayTimes == 0 && random.nextInt(2) == 1 && discardBonus == 0) {
							return pickLowestAttackCard(index1);
						}
					}

					if (game.possibleTrumpType == index) {
						if (game.bidValue == 17 && suitPlayTimes == 0 && random.nextInt(3) == 1) {
							return pickLowestAttackCard(index1);
						}
					}
				}
			}

			// Only when defending, following, and three cards are already on the table, so this
			// seat plays last.
			if (defending == true && followPlay == true && game.noOfCardPlayed == 3) {
				if (!seatPlayed && !seatPassed) {
					for (int i = 0; i < cards.size(); i++) {
						Card_29 card = cards.get(i);
						if (game.getSuitOfCard(card.imageValue) == index) {
							if (card.pointValue != 3 && card.imageValue > game.leadPlayedValue) {
								return i;
							}
						}
					}

					// The lowest card is led only if the suit has not been played yet and there is
					// no discard bonus.
					if (suitPlayTimes == 0 && discardBonus == 0) {
						return findLowestCardOfSuit();
					}
				}

				if ((trumpCount >= 4 || trumpPlayed >= 2) && suitCount <= 3) {
					for (int i = 0; i < cards.size(); i++) {
						Card_29 card = cards.get(i);
						if (game.getSuitOfCard(card.imageValue) == index) {
							if (card.pointValue != 3 && card.imageValue > game.leadPlayedValue) {
								return i;
							}
						}
					}

					if (suitPlayTimes == 0 && discardBonus == 0) {
						return findLowestCardOfSuit();
					}
				}
			}

			if (suitPlayTimes == 0) {
				if (followPlay == true && game.noOfCardPlayed == 3) {
					if (!seatPlayed || !seatPassed) {
						if ((trumpCount >= 4 || trumpPlayed >= 2) && suitCount <= 3) {
							for (int i = 0; i < cards.size(); i++) {
								Card_29 card = cards.get(i);
								if (game.getSuitOfCard(card.imageValue) == index) {
									if (card.pointValue != 3 && card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
							}

							if (suitPlayTimes == 0 && discardBonus == 0) {
								return findLowestCardOfSuit();
							}
						}
					}
				}
			}

			if (defending == false && seat != game.biddedPlayerNo) {
				if (random.nextInt(5) == 3) {
					if (cardFlags[index1 + 8] == 1) {
						return findCardByCount(index, 3);
					}
				}

				int relationNo2 = game.getPartnerRelation(seat);

				int handScore = game.getSuitScore(index);
				int otherPlayerSuitCount = 8 - suitCount - playedInSuit;

				if (game.playedCards[index1 + 7] == 1 && handScore >= 3 && suitCount > 2) {
					return findCardByCount(index, 3);
				}

				if (game.noOfCardPlayed == 3) {
					if (relationNo2 == 1 && isCardSameSuit == false) {
						if (cardHigher) {
							if (playedInSuit <= 3 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						} else {
							if (!seatPassed && otherPlayerSuitCount >= 2) {
								for (int i = 0; i < cards.size(); i++) {
									Card_29 card = cards.get(i);
									if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 3
											&& card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
								return findLowestCardOfSuit();
							}

							if (playedInSuit <= 4 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						}
					}
				} else {
					if (relationNo2 == 1 && isCardSameSuit == false) {
						if (cardHigher) {
							if (playedInSuit <= 3 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						} else {
							if (!seatPassed && otherPlayerSuitCount >= 2) {
								for (int i = 0; i < cards.size(); i++) {
									Card_29 card = cards.get(i);
									if (game.getSuitOfCard(card.imageValue) == index && card.pointValue != 3
											&& card.imageValue > game.leadPlayedValue) {
										return i;
									}
								}
								return findLowestCardOfSuit();
							}

							if (playedInSuit <= 4 && suitCount <= 3) {
								return findLowestCardOfSuit();
							}
						}
					}
				}
			}

			if (cardFlags[index1 + 8] == 1 && suitPlayTimes > 0) {
				if (game.noOfCardPlayed == 1 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (!cardHigher && canFollow) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}

				if (game.noOfCardPlayed == 2 && isCardSameSuit == false && seatPassed) {
					if (defending) {
						return findCardByCount(index, 3);
					}
					if (trumpPlayed < 2 && trumpSuitCount < 5) {
						if (cardFlags[index1 + 8] == 1 && cardFlags[index1 + 7] == 1 && trumpPlayed >= 1) {
							return findCardByCount(index, 3);
						}
						return findLowestCardOfSuit();
					}
					return findCardByCount(index, 3);
				}
			}
		}

		return -1;
	}

}
