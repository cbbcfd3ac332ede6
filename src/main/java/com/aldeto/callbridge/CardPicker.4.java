package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Random;

/**
 * Card values are encoded as suit * GROUP_SIZE + rank, with suits 0 to 3 and ranks 0 to 7, so suit
 * 2 rank 5 is 21. cardFlags and game.playedCards are indexed by that value and are read up to
 * index 32, one past the last card, so both need at least 33 entries.
 */
public class CardPicker {
    static final int GROUP_SIZE = 8;
    public GameState game;
    public ArrayList<Card_29> cards;
    public int[] cardFlags;
    Random random;
    public int seat;
    boolean defending;
    int lastCardIndex;
    public int playedCardValue;
    public int leader;
    int blocked;
    public int diamondsWon;
    public boolean restrictLead;
    boolean isTrumpShow;
    int tricksWon;
    int targetTricks;
    public int clubsWon;
    public int activeSuitCount;
    int discardBonus;
    public int diamondStrength;
    public int heartStrength;
    boolean hasSubtype;
    Card_29 currentCard;
    int highCount;
    int count;
    boolean passedPlayer;
    boolean playing;
    boolean tricksDeclared;
    final int bidLevel;
    boolean canDouble;
    boolean principalMode;
    public int clubCount;
    public int diamondCount;
    public int heartCount;
    public int spadeCount;
    boolean pickedOnce;
    int successes;
    int baseScore;
    int cardsPlayed;

    /** Picks the best card to play, or -1 to fall back to default behaviour. */
    int chooseCard()
    {
        // Values returned by lowestCardOfSuit and findSafeCard are positions in cards, not card
        // values. Each suit block returns only when its suit qualifies and otherwise falls through
        // to the next, so the order of the blocks sets suit priority.
        int handSize;

        // special case: the bidding player
        if( seat == game.biddedPlayerNo )
        {
            int handSize2 = game.getPlayerHandSize( seat );
            int handSize3 = game.getPlayerHandSize( seat );
            int handSize4 = game.getPlayerHandSize( seat );
            boolean playForce = false;

            // judge whether the hand is strong enough to carry the bid
            if( handSize3 >= 1 && handSize4 >= 1 && handSize2 == 0 )
                playForce = true;
            if( game.countSuitCards( game.trumpType ) >= 4 )
            {
                // Either test can set playForce, and nothing clears it again.
                if( handSize3 >= 1 && handSize4 >= 1 && handSize3 + handSize4 >= 3 )
                    playForce = true;
                if( handSize3 >= 1 && handSize4 >= 1 && game.getTrickPoints( seat ) >= 18 )
                    playForce = true;
            }

            if( playForce == true )
            {
                // Suits are tried 0 to 3. The else belongs to the inner if, so once the outer test
                // holds this block returns, and a failed outer test moves on to the next suit.
                if( game.trumpType != 0 && 
                    cardFlags[8] == 0 && 
                    clubCount >= 1 && 
                    game.playedCards[8] == 0 && 
                    game.isCardHigher( seat, 0 ) == true )
                    if( clubCount == 2 && cardFlags[7] == 0 && ( 
                        cardFlags[5] == 1 || cardFlags[6] == 1 ) )
                    {
                        return findCardByCount( 0, 1 );
                    }
                    else
                        return lowestCardOfSuit( 0 );
                if( game.trumpType != 1 && 
                    cardFlags[16] == 0 && 
                    diamondCount >= 1 && 
                    game.playedCards[16] == 0 && 
                    game.isCardHigher( seat, 1 ) == true )
                    if( diamondCount == 2 && cardFlags[15] == 0 && ( 
                        cardFlags[13] == 1 || cardFlags[14] == 1 ) )
                    {
                        return findCardByCount( 1, 1 );
                    }
                    else
                        return lowestCardOfSuit( 1 );
                if( game.trumpType != 2 && 
                    cardFlags[24] == 0 && 
                    heartCount >= 1 && 
                    game.playedCards[24] == 0 && 
                    game.isCardHigher( seat, 2 ) == true )
                    if( heartCount == 2 && cardFlags[23] == 0 && ( 
                        cardFlags[21] == 1 || cardFlags[22] == 1 ) )
                    {
                        return findCardByCount( 2, 1 );
                    }
                    else
                        return lowestCardOfSuit( 2 );
                if( game.trumpType != 3 && 
                    cardFlags[32] == 0 &&
                    spadeCount >= 1 && 
                    game.playedCards[32] == 0 && 
                    game.isCardHigher( seat, 3 ) == true )
                    if( spadeCount == 2 && cardFlags[31] == 0 && ( 
                        cardFlags[29] == 1 || cardFlags[30] == 1 ) )
                    {
                        return findCardByCount( 3, 1 );
                    }
                    else
                        return lowestCardOfSuit( 3 );
            }
        }
        else if( defending == false )
        {
            handSize = game.getPlayerHandSize( seat );

            // With at least 18 trick points the seat goes on with one card or none; otherwise only
            // with handSize 0. Anything larger hands back -1.
            if( game.getTrickPoints( seat ) >= 18 )
            {
                if( handSize > 1 )
                    return -1;
            }
            else
                if( handSize > 0 )
                    return -1;

            // trump is already revealed
            if( game.isTrumpShowed == true )
            {
                // A coin toss picks the scan order: 0 tries suits 0 to 3, 1 tries 3 to 0. The suit
                // blocks are the same in both orders.
                int wantedCard = random.nextInt( 2 );
                if( wantedCard == 0 )
                {
                    // Per suit, offsets from the suit base: lead the lowest card unless flag
                    // base+7 is set. If it is set, lead with exactly two held when a second coin
                    // toss gives 1 or flag base+6 is set, lead with more than two held, and with
                    // one held move to the next suit. The trump suit is never led here. If flag
                    // base+7 is clear and no card of the suit is held, the -1 from
                    // lowestCardOfSuit is returned and the scan ends.
                    if( game.diamondPlayTypeTime == 0 && game.trumpType != 0 && cardFlags[8] == 0 && game.playedCards[8] == 0 )
                    {
                        if( cardFlags[7] != 1 )
                            return lowestCardOfSuit( 0 );
                        else
                        if( clubCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[6] == 1 )
                                return lowestCardOfSuit( 0 );
                        }
                        else
                            if( clubCount > 2 )
                                return lowestCardOfSuit( 0 );
                    }
            
                    if( game.clubPlayTypeTime == 0 && game.trumpType != 1 && cardFlags[16] == 0 && game.playedCards[16] == 0 )
                    {
                        if( cardFlags[15] != 1 )
                            return lowestCardOfSuit( 1 );
                        else
                        if( diamondCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[14] == 1 )
                                return lowestCardOfSuit( 1 );
                        }
                        else
                            if( diamondCount > 2 )
                                return lowestCardOfSuit( 1 );
                    }
            
                    if( game.heartPlayTypeTime == 0 && game.trumpType != 2 && cardFlags[24] == 0 && game.playedCards[24] == 0 )
                    {
                        if( cardFlags[23] != 1 )
                            return lowestCardOfSuit( 2 );
                        else
                        if( heartCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[22] == 1 )
                                return lowestCardOfSuit( 2 );
                        }
                        else
                            if( heartCount > 2 )
                                return lowestCardOfSuit( 2 );
                    }
            
                    if( game.spadePlayTypeTime == 0 && game.trumpType != 3 && cardFlags[32] == 0 && game.playedCards[32] == 0 )
                    {
                        if( cardFlags[31] != 1 )
                            return lowestCardOfSuit( 3 );
                        else
                        if( spadeCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[30] == 1 )
                                return lowestCardOfSuit( 3 );
                        }
                        else
                            if( spadeCount > 2 )
                                return lowestCardOfSuit( 3 );
                    }
                }
                else
                {
                    if( game.spadePlayTypeTime == 0 && game.trumpType != 3 && cardFlags[32] == 0 && game.playedCards[32] == 0 )
                    {
                        if( cardFlags[31] != 1 )
                            return lowestCardOfSuit( 3 );
                        else
                        if( spadeCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[30] == 1 )
                                return lowestCardOfSuit( 3 );
                        }
                        else
                            if( spadeCount > 2 )
                                return lowestCardOfSuit( 3 );
                    }
            
                    if( game.heartPlayTypeTime == 0 && game.trumpType != 2 && cardFlags[24] == 0 && game.playedCards[24] == 0 )
                    {
                        if( cardFlags[23] != 1 )
                            return lowestCardOfSuit( 2 );
                        else
                        if( heartCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[22] == 1 )
                                return lowestCardOfSuit( 2 );
                        }
                        else
                            if( heartCount > 2 )
                                return lowestCardOfSuit( 2 );
                    }
            
                    if( game.clubPlayTypeTime == 0 && game.trumpType != 1 && cardFlags[16] == 0 && game.playedCards[16] == 0 )
                    {
                        if( cardFlags[15] != 1 )
                            return lowestCardOfSuit( 1 );
                        else
                        if( diamondCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[14] == 1 )
                                return lowestCardOfSuit( 1 );
                        }
                        else
                            if( diamondCount > 2 )
                                return lowestCardOfSuit( 1 );
                    }
            
                    if( game.diamondPlayTypeTime == 0 && game.trumpType != 0 && cardFlags[8] == 0 && game.playedCards[8] == 0 )
                    {
                        if( cardFlags[7] != 1 )
                            return lowestCardOfSuit( 0 );
                        else
                        if( clubCount == 2 )
                        {
                            int randPick = random.nextInt( 2 );
                            if( randPick == 1 || cardFlags[6] == 1 )
                                return lowestCardOfSuit( 0 );
                        }
                        else
                            if( clubCount > 2 )
                                return lowestCardOfSuit( 0 );
                    }
                }
            }
            else
            {
                // A draw of 2 gives up at once, one call in three. A draw of 0 or 1 picks the scan
                // order as in the revealed branch.
                int randPick = random.nextInt( 3 );
                
                if( randPick == 2 )
                    return -1;

                // A hit from hasVoidPair vetoes every lead in this branch.
                if( hasVoidPair() == true )
                    return -1;

                if( randPick == 0 )
                {
                    // Unlike the revealed branch, the trump suit is not excluded here. When flag
                    // base+7 is clear the card comes from findSafeCard, so a suit is skipped
                    // whenever findSafeCard returns -1.
                    if( game.diamondPlayTypeTime == 0 && 
                        cardFlags[8] == 0 &&
                        game.playedCards[8] == 0 )
                        if( cardFlags[7] == 1 )
                        {
                            if( clubCount == 2 )
                            {
                                // Overwriting randPick is harmless here, because the scan order
                                // was already fixed from it.
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[6] == 1 )
                                    return lowestCardOfSuit( 0 );
                            }
                            else
                                if( clubCount > 2 )
                                {
                                    int safeCard = findSafeCard( 0, clubCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 0, clubCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.clubPlayTypeTime == 0 && 
                        cardFlags[16] == 0 &&
                        game.playedCards[16] == 0 )
                        if( cardFlags[15] == 1 )
                        {
                            if( diamondCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[14] == 1 )
                                    return lowestCardOfSuit( 1 );
                            }
                            else
                                if( diamondCount > 2 )
                                {
                                    int safeCard = findSafeCard( 1, diamondCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 1, diamondCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.heartPlayTypeTime == 0 && 
                        cardFlags[24] == 0 &&
                        game.playedCards[24] == 0 )
                        if( cardFlags[23] == 1 )
                        {
                            if( heartCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[22] == 1 )
                                    return lowestCardOfSuit( 2 );
                            }
                            else
                                if( heartCount > 2 )
                                {
                                    int safeCard = findSafeCard( 2, heartCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 2, heartCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.spadePlayTypeTime == 0 && 
                        cardFlags[32] == 0 &&
                        game.playedCards[32] == 0 )
                        if( cardFlags[31] == 1 )
                        {
                            if( spadeCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[30] == 1 )
                                    return lowestCardOfSuit( 3 );
                            }
                            else
                                if( spadeCount > 2 )
                                {
                                    int safeCard = findSafeCard( 3, spadeCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 3, spadeCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                }
                else
                {
                    if( game.spadePlayTypeTime == 0 && 
                        cardFlags[32] == 0 &&
                        game.playedCards[32] == 0 )
                        if( cardFlags[31] == 1 )
                        {
                            if( spadeCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[30] == 1 )
                                    return lowestCardOfSuit( 3 );
                            }
                            else
                                if( spadeCount > 2 )
                                {
                                    int safeCard = findSafeCard( 3, spadeCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 3, spadeCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.heartPlayTypeTime == 0 && 
                        cardFlags[24] == 0 &&
                        game.playedCards[24] == 0 )
                        if( cardFlags[23] == 1 )
                        {
                            if( heartCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[22] == 1 )
                                    return lowestCardOfSuit( 2 );
                            }
                            else
                                if( heartCount > 2 )
                                {
                                    int safeCard = findSafeCard( 2, heartCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 2, heartCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.clubPlayTypeTime == 0 && 
                        cardFlags[16] == 0 &&
                        game.playedCards[16] == 0 )
                        if( cardFlags[15] == 1 )
                        {
                            if( diamondCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[14] == 1 )
                                    return lowestCardOfSuit( 1 );
                            }
                            else
                                if( diamondCount > 2 )
                                {
                                    int safeCard = findSafeCard( 1, diamondCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 1, diamondCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                    if( game.diamondPlayTypeTime == 0 && 
                        cardFlags[8] == 0 &&
                        game.playedCards[8] == 0 )
                        if( cardFlags[7] == 1 )
                        {
                            if( clubCount == 2 )
                            {
                                randPick = random.nextInt( 2 );
                                if( randPick == 1 || cardFlags[6] == 1 )
                                    return lowestCardOfSuit( 0 );
                            }
                            else
                                if( clubCount > 2 )
                                {
                                    int safeCard = findSafeCard( 0, clubCount );
                                    if( safeCard != -1 )
                                        return safeCard;
                                }
                        }
                        else
                        {
                            int safeCard = findSafeCard( 0, clubCount );
                            if( safeCard != -1 )
                                return safeCard;
                        }
                
                }
            }
        }

        return -1;
    }

    boolean hasVoidPair()
    {
        boolean result = false;
        // This runs for a seat that is neither bidder nor defending, and for any seat when
        // trumpValue is not 16. It reports true if any suit has exactly two cards held with flags
        // base+3 and base+4 both set.
        if( ( seat != game.biddedPlayerNo && defending == false ) || game.trumpValue != 16 )
        {
            if( clubCount == 2 && cardFlags[3] == 1 && cardFlags[4] == 1 )
                result = true;
            else
            if( diamondCount == 2 && cardFlags[11] == 1 && cardFlags[12] == 1 )
                result = true;
            else
            if( heartCount == 2 && cardFlags[19] == 1 && cardFlags[20] == 1 )
                result = true;
            else
            if( spadeCount == 2 && cardFlags[27] == 1 && cardFlags[28] == 1 )
                result = true;
        }
        return result;
    }

    /** Index of the lowest held card of the given suit, or -1. */
    int lowestCardOfSuit( int typeIndex )
    {
        int bestCard = -1;
        // 100 is above every card value, so it stands for nothing found. The strict < keeps the
        // first of equal values.
        int bestCardValue = 100;

        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.value ) == typeIndex )
                if( card.value < bestCardValue )
                {
                    bestCardValue = card.value;
                    bestCard = i;
                }
        }
        
        return bestCard;
    }

    /**
     * Index of the lowest held card of the given suit, skipping ranks 3 and 4 when both are
     * flagged; -1 if there is none, it has rank 7, or it ranks above 4 with exactly three held.
     */
    int findSafeCard( int typeIndex, int suitCount )
    {
        int qualifyCount = 0;

        // A typeIndex other than 1 to 3 leaves the base at 0, the same as suit 0.
        int suitBase = 0;
        if( typeIndex == 1 )
            suitBase = GROUP_SIZE * typeIndex;
        else
        if( typeIndex == 2 )
            suitBase = GROUP_SIZE * typeIndex;
        else
        if( typeIndex == 3 )
            suitBase = GROUP_SIZE * typeIndex;

        // When flags base+3 and base+4 are both set, those two ranks are never chosen, even if
        // they are the only cards of the suit held.
        if( cardFlags[suitBase + 3] == 1 && cardFlags[suitBase + 4] == 1 )
            qualifyCount = 1;

        int actualIdx = -1;
        int actualIdxValue = 100;

        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.value ) == typeIndex )
                if( card.value < actualIdxValue )
                {
                    if( qualifyCount == 1 )
                    {
                        if( card.value == suitBase + 3 )
                            continue;
                        if( card.value == suitBase + 4 )
                            continue;
                    }

                    actualIdxValue = card.value;
                    actualIdx = i;
                }
        }

        // Example for suit 2 (base 16) holding 21 and 23 with suitCount 3: the lowest is 21, whose
        // rank 5 is above 4, so the result is -1. With suitCount 4 it returns the position of 21.
        // A lowest card of rank 7 is always refused.
        if( actualIdxValue == 100 || actualIdxValue % GROUP_SIZE == GROUP_SIZE - 1 || ( actualIdxValue % GROUP_SIZE > 4 && suitCount == 3 ) )
            return -1;

        return actualIdx;
    }

    /** Index of a held card of rank 7 whose next card is marked played and whose suit may be led, or -1. */
    int findHighestOfSuit()
    {
        int suitIndex;

        for( suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
        {
            Card_29 card = cards.get( suitIndex );
            // For rank 7 the card after it is the next multiple of 8, so the last suit reads
            // playedCards[32]. The first match in hand order wins, and the result is a position in
            // cards rather than a card value.
            if( card.value % GROUP_SIZE == GROUP_SIZE - 1 && game.playedCards[card.value + 1] == 1 )
                if( wantsSuit( game.getSuitOfCard( card.value ) ) == true )
                    return suitIndex;
        }
        
        return -1;
    }

    boolean wantsSuit( int startCardIndex )
    {
        // Decides whether this seat may lead startCardIndex. The rules are tried in order, the
        // first that fires decides, and with none firing the answer is false.
        if( game.isSingleHandPlaying == true )
            return true;

        boolean trumpCalled = false;

        // The bidder counts as knowing trump even before it is shown, so it never leads trump from
        // here.
        if( game.isTrumpShowed == true || seat == game.biddedPlayerNo )
            trumpCalled = true;

        if( trumpCalled == true && startCardIndex == game.trumpType )
            return false;

        int suitCount = clubCount;
        int groupSuitCards = game.countSuitCards( 0 );
        int playTypeTime = game.getPlayTypeTime( startCardIndex );
        int flagBase = 0;

        if( startCardIndex == 1 )
        {
            suitCount = diamondCount;
            groupSuitCards = game.countSuitCards( 1 );
            flagBase = GROUP_SIZE * startCardIndex;
        }
        else
        if( startCardIndex == 2 )
        {
            suitCount = heartCount;
            groupSuitCards = game.countSuitCards( 2 );
            flagBase = GROUP_SIZE * startCardIndex;
        }
        else
        if( startCardIndex == 3 )
        {
            suitCount = spadeCount;
            groupSuitCards = game.countSuitCards( 3 );
            flagBase = GROUP_SIZE * startCardIndex;
        }

        if( game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3 )
        {
        }

        int trumpGroupSuitCards = game.countSuitCards( game.trumpType );
        boolean playerIsAct = game.isPlayerActive( seat );
        boolean playerTurn = game.isPlayerTurn( seat );
        boolean playerIsPassed = game.isPlayerPassed( seat );
        boolean cardHigher = game.isCardHigher( seat, startCardIndex );
        boolean cardLower = game.isCardLower( seat, startCardIndex );
        boolean cardSameSuit = game.isCardSameSuit( seat, startCardIndex );
        game.getTrickPoints( seat );
        int CardLeadTime = game.getPlayTypeTime( game.trumpType );

        int lowTrumpVal = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.value ) == game.trumpType )
                lowTrumpVal += card.points;
        }

        int trumpCount = clubCount;
        if( game.trumpType == 1 )
            trumpCount = diamondCount;
        else
        if( game.trumpType == 2 )
            trumpCount = heartCount;
        if( game.trumpType == 3 )
            trumpCount = spadeCount;

        // Example: 3 trump held and countSuitCards gives 5, which leaves 0. The seat is then
        // treated as not active, not on turn and not passed for every later rule.
        if( 8 - trumpCount - trumpGroupSuitCards == 0 )
        {
            playerIsAct = false;
            playerTurn = false;
            playerIsPassed = false;
        }

        int trumpTypeScore = game.getSuitScore( game.trumpType );

        int handTrumpValue = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.value ) == game.trumpType )
                handTrumpValue += card.points;
        }

        int lowTrumpValue = 7 - trumpTypeScore - handTrumpValue;
        
        int trumpMasterCount = 0;
        int subMasterCount = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );
            if( game.getSuitOfCard( card.value ) == game.trumpType )
            {
                if( isTrumpMaster( card.value ) == true )
                    trumpMasterCount++;
            }
            else
            {
                if( isSuitMaster( card.value ) == true )
                    subMasterCount++;
            }
        }

        // A defender whose whole hand is this suit has no other lead.
        if( defending == true && suitCount == cards.size() )
            return true;

        // Before trump is shown, a seat that is neither bidder nor defending keeps two or more
        // cards of a suit that may be trump or sub-trump, as long as trump has been led at most
        // once.
        if( game.isTrumpShowed == false && 
            seat != game.biddedPlayerNo && 
            defending == false && 
            suitCount >= 2 && 
            CardLeadTime <= 1 && 
            ( game.possibleTrumpType == startCardIndex || game.possibleSubTrumpType == startCardIndex ) )
            return false;

        // Once trump is known, a seat that is neither on turn nor passed accepts.
        if( trumpCalled == true && playerTurn == false && playerIsPassed == false )
            return true;

        // This counts the cards of the suit neither held nor counted by countSuitCards; with 3
        // held and 2 counted, 3 remain.
        int AllAvailCards = 8 - suitCount - groupSuitCards;
        if( seat != game.biddedPlayerNo && defending == false )
        {
            // This is true when trump make exactly half the hand, for example 3 of 6 cards.
            if( trumpCount + trumpCount == cards.size() )
                return true;

            // flagBase stays 0 for suit 0.
            if( this.cardFlags[flagBase + 6] == 1 )
                return true;

            if( trumpCount == 0 && playerIsAct == false )
                return true;
        }

        // A seat that is not active is accepted here unless it is both on turn and passed.
        if( playerIsAct == false && ( playerTurn == false || playerIsPassed == false ) )
            return true;

        if( playTypeTime == 1 )
        {
            if( ( cardLower == false && playerTurn == true ) || ( cardSameSuit == false && playerIsPassed == true ) )
            {
                // 7 - 2 - 1 is 4, so this refuses when trump has never been led or when at most 4
                // trump are counted.
                if( CardLeadTime == 0 || trumpGroupSuitCards <= ( 7 - 2 - 1 ) )
                    return false;
            }
        }

        if( playTypeTime <= 1 && ( cardLower == true && playerIsPassed == true ) && suitCount <= 2 )
            return true;

        if( defending == false && seat != game.biddedPlayerNo )
        {
            if( playTypeTime == 1 && cardHigher == false )
                return true;
        }

        if( defending == true )
        {
            if( CardLeadTime >= 2 || trumpGroupSuitCards >= 3 )
                return true;

            if( playerTurn == false || playerIsPassed == false )
                return true;

            if( cardHigher == false )
                return true;
        }

        if( seat == game.biddedPlayerNo && CardLeadTime >= 1 )
            return true;

        if( AllAvailCards > 0 && trumpCalled == true )
        {
            if( cardSameSuit == false && cardHigher == false && playerIsAct == true )
                return true;

            if( ( cardLower == false && playerTurn == false ) || ( cardLower == false && playerTurn == false ) )
                return true;
        }

        if( defending == true )
        {
            // nextInt(9) gives 0 to 8, so hitting 3 or 5 gives a defender a 2 in 9 chance to lead
            // anyway.
            int randomCard = random.nextInt( ( 8 + 1 ) );
            if( randomCard == 3 || randomCard == 5 )
                return true;
        }

        return false;
    }

    /** Index of a held card of rank 6 whose next two cards are marked played and whose suit may be led, or -1. */
    int findSecondCard()
    {
        int suitIndex;

        for( suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
        {
            Card_29 card = cards.get( suitIndex );
            // Rank 6 reads two entries ahead, so card 30 reads 31 and 32.
            if( card.value % GROUP_SIZE == GROUP_SIZE - 2 && game.playedCards[card.value + 1] == 1 && game.playedCards[card.value + 2] == 1 )
                if( wantsSuitAlt( game.getSuitOfCard( card.value ) ) == true )
                    return suitIndex;
        }
        
        return -1;
    }

    boolean wantsSuitAlt( int startCardIndex )
    {
        // Same role as wantsSuit, with looser rules after the trump checks.
        if( game.isSingleHandPlaying == true )
        {
            return true;
        }

        boolean trumpCalled = false;

        if( game.isTrumpShowed == true || seat == game.biddedPlayerNo )
            trumpCalled = true;

        if( trumpCalled == true && startCardIndex == game.trumpType )
            return false;

        int suitCount = clubCount;
        int groupSuitCards = game.countSuitCards( 0 );
        int playTypeTime = game.getPlayTypeTime( startCardIndex );

        if( startCardIndex == 1 )
        {
            suitCount = diamondCount;
            groupSuitCards = game.countSuitCards( 1 );
        }
        else
        if( startCardIndex == 2 )
        {
            suitCount = heartCount;
            groupSuitCards = game.countSuitCards( 2 );
        }
        else
        if( startCardIndex == 3 )
        {
            suitCount = spadeCount;
            groupSuitCards = game.countSuitCards( 3 );
        }

        if( game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3 )
        {
        }

        int trumpGroupSuitCards = game.countSuitCards( game.trumpType );
        boolean playerIsAct = game.isPlayerActive( seat );
        boolean playerTurn = game.isPlayerTurn( seat );
        boolean playerIsPassed = game.isPlayerPassed( seat );
        boolean cardHigher = game.isCardHigher( seat, startCardIndex );
        boolean cardLower = game.isCardLower( seat, startCardIndex );
        boolean cardSameSuit = game.isCardSameSuit( seat, startCardIndex );
        game.getTrickPoints( seat );
        int CardLeadTime = game.getPlayTypeTime( game.trumpType );

        int lowTrumpVal = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.value ) == game.trumpType )
                lowTrumpVal += card.points;
        }

        int trumpCount = clubCount;
        if( game.trumpType == 1 )
            trumpCount = diamondCount;
        else
        if( game.trumpType == 2 )
            trumpCount = heartCount;
        if( game.trumpType == 3 )
            trumpCount = spadeCount;

        // Unlike wantsSuit, which only clears the player flags in this case, this accepts the suit
        // at once.
        if( 8 - trumpCount - trumpGroupSuitCards == 0 )
        {
            return true;
        }

        int trumpTypeScore = game.getSuitScore( game.trumpType );

        int handTrumpValue = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );

            if( game.getSuitOfCard( card.value ) == game.trumpType )
                handTrumpValue += card.points;
        }

        int lowTrumpValue = 7 - trumpTypeScore - handTrumpValue;

        int trumpMasterCount = 0;
        int subMasterCount = 0;
        for( int i = 0; i < cards.size(); i++ )
        {
            Card_29 card = cards.get( i );
            if( game.getSuitOfCard( card.value ) == game.trumpType )
            {
                if( isTrumpMaster( card.value ) == true )
                    trumpMasterCount++;
            }
            else
            {
                if( isSuitMaster( card.value ) == true )
                    subMasterCount++;
            }
        }

        if( trumpCalled == true && playerTurn == false && playerIsPassed == false )
            return true;

        if( playTypeTime == 1 )
        {
            if( ( cardLower == false && playerTurn == true ) || ( cardSameSuit == false && playerIsPassed == true ) )
            {
                // If this test fails, trumpGroupSuitCards < 4 holds, so the next test always
                // returns false and this block never falls through.
                if( CardLeadTime >= 2 || trumpGroupSuitCards >= 4 )
                    return true;

                if( CardLeadTime == 0 || trumpGroupSuitCards < 4 )
                    return false;
            }
        }

        // Any suit led at most once is accepted, so the rules below only see suits led two or more
        // times.
        if( playTypeTime <= 1 )
            return true;

        if( defending == false && seat != game.biddedPlayerNo )
        {
            if( playTypeTime == 1 && cardHigher == false )
                return true;
        }

        if( defending == true )
        {
            if( CardLeadTime >= 1 || trumpGroupSuitCards >= 3 )
                return true;

            if( playerTurn == false || playerIsPassed == false )
                return true;

            if( cardHigher == false )
                return true;
        }

        if( seat == game.biddedPlayerNo && CardLeadTime >= 1 )
            return true;

        if( ( 8 - suitCount - groupSuitCards > 0 ) && trumpCalled == true )
        {
            if( cardSameSuit == false && cardHigher == false && playerIsAct == true )
                return true;

            if( ( cardLower == false && playerTurn == false ) || ( cardLower == false && playerTurn == false ) )
                return true;
        }

        if( defending == true )
        {
            // nextInt(5) gives 0 to 4, so a defender leads it one time in five.
            int randomCard = random.nextInt( ( 4 + 1 ) );
            if( randomCard == 3 )
                return true;
        }

        return false;
    }

    /** Index of a held card of rank 5 whose next three cards are marked played and whose suit may be led, or -1. */
    int findFourCard()
    {
        int suitIndex;

        for( suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
        {
            Card_29 card = cards.get( suitIndex );
            // Rank 5 reads three entries ahead, so card 29 reads up to 32.
            if( card.value % GROUP_SIZE == GROUP_SIZE - 3 && game.playedCards[card.value + 1] == 1 && game.playedCards[card.value + 2] == 1
                && game.playedCards[card.value + 3] == 1 )
                if( canLeadSuit( game.getSuitOfCard( card.value ) ) == true )
                    return suitIndex;
        }
        
        return -1;
    }

    boolean canLeadSuit( int startCardIndex )
    {
        if( game.isSingleHandPlaying == true )
            return true;

        boolean trumpCalled = false;

        if( game.isTrumpShowed == true || seat == game.biddedPlayerNo )
            trumpCalled = true;

        // This applies the same trump rule as wantsSuit and nothing more, so findFourCard accepts
        // any non-trump suit.
        if( trumpCalled == true && startCardIndex == game.trumpType )
            return false;

        return true;
    }

    int findLowestRankCard( int typeIndex )
    {
        // The bidder with restrictLead set does not answer a trump lead from here while trump is
        // still hidden.
        if( restrictLead == true && game.isTrumpShowed == false && seat == game.biddedPlayerNo && game.leadSuit == game.trumpType )
            return -1;

        if( canPlaySuit( typeIndex ) == true )
        {
            // find first lower card
            for( int suitIndex = 0; suitIndex < cards.size(); suitIndex++ )
            {
                Card_29 card = cards.get( suitIndex );
                // Rank 0 is the lowest value in the suit, and the first such card in hand order is
                // returned.
                if( game.getSuitOfCard( card.value ) == typeIndex && card.value % GROUP_SIZE == 0 )
                    return suitIndex;
            }
        }
        
        return -1;
    }

    boolean canPlaySuit( int startCardIndex )
    {
        // Decides whether this seat may follow with startCardIndex, judged only from how many
        // cards are down in the trick.
        if( game.isSingleHandPlaying == true )
            return true;

        // Any count of played cards other than 2 or 3 allows the suit.
        boolean trumpCalled = true;

        if( game.noOfCardPlayed == 2 )
        {
            // A trump lead, or trumpValue of 0 or below, leaves the suit allowed.
            if( game.trumpType != game.leadSuit && game.trumpValue > 0 )
                trumpCalled = false;
        }
        else
        if( game.noOfCardPlayed == 3 )
        {
            if( game.trumpType != game.leadSuit && game.trumpValue > 0 )
            {
                // With three cards already down, the suit stays allowed only when lastCardIndex
                // equals trumpValue and isLeadSuitStrong agrees.
                if( lastCardIndex == game.trumpValue )
                {
                    if( isLeadSuitStrong() == true )
                        trumpCalled = true;
                    else
                        trumpCalled = false;
                }
                else
                    trumpCalled = false;
            }
        }

        return trumpCalled;
    }

    boolean isLeadSuitStrong()
    {
        // Judges whether the lead suit holds up well enough for canPlaySuit to allow following it.
        if( game.isSingleHandPlaying == true )
            return true;

        // Example: targetTricks 7, tricksWon 3 and discardBonus 1 leave 3, which is close enough
        // to accept.
        if( ( targetTricks - tricksWon - discardBonus ) <= 3 )
            return true;

        int suitCount = 0;
        int groupTricks = 0;
        int playTypeTime = 0;
        int groupSuitCards = 0;
        int totalBidCount = game.getTotalBidCount();

        // Each lead suit reads its own set of counters. A leadSuit outside 0 to 3 leaves them all
        // 0, which gives false when totalBidCount is below 1.
        if( game.leadSuit == 0 )
        {
            suitCount = activeSuitCount;
            groupSuitCards = clubCount;
            groupTricks = game.getTrickCount( 0 );
            playTypeTime = game.diamondPlayTypeTime;
        }
        else
        if( game.leadSuit == 1 )
        {
            suitCount = diamondStrength;
            groupSuitCards = diamondCount;
            groupTricks = game.getTrickCount( 1 );
            playTypeTime = game.clubPlayTypeTime;
        }
        else
        if( game.leadSuit == 2 )
        {
            suitCount = heartStrength;
            groupSuitCards = heartCount;
            groupTricks = game.getTrickCount( 2 );
            playTypeTime = game.heartPlayTypeTime;
        }
        else
        if( game.leadSuit == 3 )
        {
            suitCount = clubsWon;
            groupSuitCards = spadeCount;
            groupTricks = game.getTrickCount( 3 );
            playTypeTime = game.spadePlayTypeTime;
        }

        // Five or more held, or any bid counted by getTotalBidCount, accepts outright. Example for
        // the sum: suitCount 1, 2 held and 1 trick give 4, which is below 5, so the result is
        // false.
        if( groupSuitCards < 5 && totalBidCount < 1 )
        {
            if( playTypeTime == 0 && groupSuitCards <= 3 )
                return false;
            if( ( suitCount + groupSuitCards + groupTricks ) < 5 )
                return false;
        }

        return true;
    }

}
