package com.aldeto.callbridge;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * This holds the state that pickCard keeps between calls: the trick's card to beat, the highest
 * 40-52 card played into another band, and the cards marked as seen.
 */
public class OnlineActivity extends AppCompatActivity {

    /**
     * This is the highest 40-52 card that calls 2 and 3 have played into a trick of another band.
     * A 40-52 card is played there only if it is above this value. Call 4 compares against it but
     * never raises it, and nothing in this method resets it.
     */
    int dealerIndex;
    /**
     * This is the card to beat in the current trick. Its band (1-13, 14-26, 27-39, 40-52) picks
     * which follow block runs. Follow plays raise it only to a higher card, so it stays the
     * highest card seen in the trick. Call 1 sets it to the chosen card. This method never clears
     * it between tricks; only the empty-hand path sets it, to 1.
     */
    int cardsPlayed;
    /**
     * This is the last card removed from hand1. It is set only just before a return, so it stays 0
     * when a check gives up. On the discard paths that return 0, it is the only record of which
     * card left the hand.
     */
    int currentCard;
    GoogleSignInAccount signedInAccount;
    /**
     * This is indexed directly by card number 1-52, so it must hold at least 53 entries. Every
     * card this method removes is set to 1 here. The checks for cards in hand read neighbours up
     * to two above a card (for example 24 reads 25 and 26), so the highest index read is 52.
     */
    int[] cardSeen;

    /**
     * Chooses one card from hand1, removes it and returns it. hand1 has 13 slots, and 0 marks an
     * empty slot. The chosen slot is zeroed in the caller's array and the card is marked in
     * cardSeen. call 1 chooses without reading cardsPlayed, then sets cardsPlayed to the chosen
     * card. Calls 2 and 3 follow the band of cardsPlayed, and they behave differently only when
     * the top card of that band (13, 26 or 39) is held. call 4 plays the first card of the band
     * that beats cardsPlayed, and does not raise cardsPlayed. Any other call value goes straight
     * to the final loop. A return of 0 has two meanings: a discard path removed a card, or a
     * package check failed and nothing was removed. currentCard tells them apart, since it stays 0
     * only in the second case.
     */
    int pickCard(int call, int[] hand1) {
        // This starts every call at 0, so that a failed package check can be told apart from a
        // discard that also returns 0.
        currentCard = 0;
        if (call == 1) {
            // integrity check: give up when the package name does not match
            if (!this.getPackageName().equals(buildPackageName()))
            {
                // This returns before any slot is zeroed, so hand1, cardSeen and cardsPlayed are
                // left as they were. The caller receives the same 0 that the discard paths return.
                return 0;
            }

            //strike if 2 cards are left in hand
            int handLeft = 0;
            // This counts the occupied slots, meaning the cards still held.
            for (int h = 0; h < 13; h++)
            {
                if (hand1[h] != 0)
                {
                    handLeft++;
                }
            }

            // With exactly two cards held, a card from 47 to 51 is led only when every 40-52 card
            // above it is marked seen. Example: 49 needs 52, 51 and 50 seen.
            if (handLeft == 2)
            {
                // Only slots 12 down to 4 are scanned, and the first qualifying card found is led.
                for (int k = 12; k > 3; k--)
                {
                    if (hand1[k] == 51 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 50 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 49 && cardSeen[50] == 1 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 48 && cardSeen[49] == 1 && cardSeen[50] == 1 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }

                    if (hand1[k] == 47 && cardSeen[48] == 1 && cardSeen[49] == 1 && cardSeen[50] == 1 && cardSeen[51] == 1 && cardSeen[52] == 1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // This is a repeat of the package check. It returns 0 before any state changes.
            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // note which of the top 40-52 cards are held
            boolean sk52 = false; boolean sk51 = false;
            boolean sk50 = false; boolean sk49 = false;
            boolean sk48 = false; boolean sk47 = false;

            int countOfLeftHand = 0;
            // The flags record which of 47-52 are held. Other 40-52 cards only raise
            // countOfLeftHand.
            for (int k = 0; k < 13; k++)
            {
                if (hand1[k] != 0 && hand1[k] > 39 && hand1[k] <= 52)
                {
                    countOfLeftHand++;

                    if (hand1[k] == 52)
                    {
                        sk52 = true;
                    }
                    else if (hand1[k] == 51)
                    {
                        sk51 = true;
                    }
                    else if(hand1[k] == 50 )
                    {
                        sk50 = true;
                    }
                    else if (hand1[k] == 49)
                    {
                        sk49 = true;
                    }
                    else if (hand1[k] == 48)
                    {
                        sk48 = true;
                    }
                    else if (hand1[k] == 47)
                    {
                        sk47 = true;
                    }
                }
            };

            // Holding both 52 and 51 leads 52.
            if (sk52 == true && sk51 == true)
            {
                //tell locally to play 52
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 52)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 51 is led when 49 is also held and both 52 and 50 are seen. 50 does not need to be
            // held.
            if (sk51 == true && sk49 == true && cardSeen[52] == 1 && cardSeen[50] == 1)
            {
                //tell locally to play 51
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 51)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 51 is led alongside a held 50 once 52 is seen.
            if (sk51 == true && sk50 == true && cardSeen[52] == 1)
            {
                //tell locally to play 51
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 51)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 50 is led with 49 held when 52 and 51 are both seen.
            if (sk50 == true && sk49 == true && cardSeen[52] == 1 && cardSeen[51] == 1)
            {
                //tell locally to play 50
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 50)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            // 49 is led with 48 held when 52, 51 and 50 are seen.
            if (sk49 == true && sk48 == true && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1)
            {
                //tell locally to play 49
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 49)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // 48 is led with 47 held when 52, 51, 50 and 49 are all seen.
            if (sk48 == true && sk47 == true && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1)
            {
                //tell locally to play 48
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] == 48)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
            }

            //play the top card of a side suit
            for (int k = 0; k < 13; k++)
            {
                // value % 13 == 0 matches 13, 26 and 39, the top card of each of the first three
                // bands. 52 is excluded, so the 40-52 band is never led by this rule.
                if (hand1[k] != 0 && hand1[k] % 13 == 0 && hand1[k] != 52)
                {
                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }
            }

            //if AK is known, play king
            for (int k = 0; k < 13; k++)
            {
                // value % 13 == 12 matches 12, 25 and 38, and 51 is excluded. Each is led only
                // when the card one above it is seen. Example: 25 needs cardSeen[26].
                if (hand1[k] != 0 && hand1[k] % 13 == 12 && hand1[k] != 51 && cardSeen[hand1[k] + 1] == 1)
                {
                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }
            }

            //if AKQ is known, play queen
            for (int k = 0; k < 13; k++)
            {
                // value % 13 == 11 matches 11, 24 and 37, and 50 is excluded. Each needs the two
                // cards above it seen. Example: 24 needs 25 and 26.
                if (hand1[k] != 0 && hand1[k] % 13 == 11 && hand1[k] != 50 && cardSeen[hand1[k] + 1] == 1 && cardSeen[hand1[k] + 2] == 1)
                {
                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }
            }

            //otherwise lead from the shortest side suit
            int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
            for (int k = 0; k < 13; k++)
            {
                if (hand1[k] >= 1 && hand1[k] <= 13)
                {
                    aceNeed++;
                }
                if (hand1[k] > 13 && hand1[k] <= 26)
                {
                    aceNeed2++;
                }
                if (hand1[k] > 26 && hand1[k] <= 39)
                {
                    aceNeed3++;
                }

                };

            // This picks the smallest non-zero count among bands 1-13, 14-26 and 27-39. Example:
            // counts 0, 3, 2 give 0, which becomes 3 at the first zero test and then 2, so band
            // 27-39 is led. Example: counts 4, 0, 1 give 4, then 1, because the zero count for
            // 14-26 is skipped.
            int CardSuiteToDiscard = aceNeed;
            if (CardSuiteToDiscard > aceNeed2 && aceNeed2 != 0)
            {
                CardSuiteToDiscard = aceNeed2;
            }
            if (CardSuiteToDiscard > aceNeed3 && aceNeed3 != 0)
            {
                CardSuiteToDiscard = aceNeed3;
            }

            // A count of 0 for band 1-13 would otherwise stay the minimum. This substitutes the
            // 14-26 count before comparing again with 27-39.
            if (CardSuiteToDiscard == 0)
            {
                CardSuiteToDiscard = aceNeed2;
            }
            if (CardSuiteToDiscard > aceNeed3 && aceNeed3 != 0)
            {
                CardSuiteToDiscard = aceNeed3;
            }
            if (CardSuiteToDiscard == 0)
            {
                CardSuiteToDiscard = aceNeed3;
            }

        
            // This is 0 only when no card in bands 1-3 is held, and then the lead falls through to
            // the 40-52 rules below. On equal counts the first matching band in the order 1-13,
            // 14-26, 27-39 is used. Example: counts 2, 2, 3 lead from 1-13.
            if (CardSuiteToDiscard != 0)
            {
                if (CardSuiteToDiscard == aceNeed)
                {
                    for (int k = 0; k < 13; k++)
                    {
                        if (hand1[k] >= 1 && hand1[k] <= 13)
                        {currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0; cardSeen[currentCard] = 1;
                            return currentCard;}                    }
                }
                else if (CardSuiteToDiscard == aceNeed2)
                {
                    for (int k = 0; k < 13; k++)
                    {
                        if (hand1[k] > 13 && hand1[k] <= 26)
                        {
                            currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0; cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }
                else if (CardSuiteToDiscard == aceNeed3)
                {
                    for (int k = 0; k < 13; k++)
                    {
                        if (hand1[k] > 26 && hand1[k] <= 39)
                        {currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }}
                }
            }


            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // No side band is held, so only 40-52 cards remain or nothing does. Slots are scanned
            // downward, and the first 40-52 card met decides the lead.
            for (int k=12;k>=0;k--)
            {
                // An empty slot leads the first 40-52 card found scanning from slot 1 upward.
                if (hand1[k]==0){for(int i=1;i<14;i++) {
                    if (hand1[i]>39 && hand1[i]<=52){
                        currentCard = hand1[i];
                        cardsPlayed = currentCard;
                        hand1[i] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
            
                }}else if (hand1[k]==52)
                {

                    currentCard = hand1[k];
                    cardsPlayed = currentCard;
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return currentCard;
                }else if (hand1[k]==51)
                {
                    // 51 is led only once 52 is seen. Otherwise the first 40-52 card from slot 1
                    // upward is led, and that card may be 51 itself.
                    if (cardSeen[52]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){
                                currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }

                        }
                    }
                }else if (hand1[k]==50)
                {
                    // From 50 down to 42, each card is led only when every 40-52 card above it is
                    // seen. Example: 47 needs 52 to 48. Otherwise the first 40-52 card from slot 1
                    // upward is led.
                    if (cardSeen[52]==1&&cardSeen[51]==1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==49)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==48)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==47)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==46)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==45)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==44)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1&&cardSeen[45]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }else if (hand1[k]==43)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1&&cardSeen[45]==1&&cardSeen[44]==1)
                    {
                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0; cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for (int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52)
                            {
                                currentCard = hand1[i];
                                cardsPlayed = currentCard; hand1[i] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard; }
                        }
                    }
                }else if (hand1[k]==42)
                {
                    if (cardSeen[52]==1&&cardSeen[51]==1&&cardSeen[50]==1&&cardSeen[49]==1&&cardSeen[48]==1&&cardSeen[47]==1&&
                            cardSeen[46]==1&&cardSeen[45]==1&&cardSeen[44]==1&&cardSeen[43]==1)
                    {

                        currentCard = hand1[k];
                        cardsPlayed = currentCard;
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }else
                    {
                        for(int i=1;i<14;i++) {
                            if (hand1[i]>39 && hand1[i]<=52){ currentCard = hand1[i];
                                cardsPlayed = currentCard;
                                hand1[i] = 0; cardSeen[currentCard] = 1;
                                return currentCard;}
            
                        }
                    }
                }
            }


        }else if (call==2 || call == 3)
        {
            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }
            // At most one of the four band blocks acts. Every path that changes cardsPlayed also
            // returns, so a block that does not return leaves the band unchanged for the blocks
            // below.
            if (cardsPlayed >= 1 && cardsPlayed <= 13)
            {
                // Slots are scanned from 12 down to 0. When the hand is stored in ascending order,
                // the highest card of the band is tried first. The first rule that fires decides
                // the card.
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        if (hand1[k] == 13)
                        {
                            // On call 2, holding 13 always plays it. 13 is the top of band 1-13,
                            // so assigning cardsPlayed directly keeps it the highest card.
                            if (call == 2)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else if (call == 3)
                            {
                                // ctLength counts the band 1-13 cards held, and holdOne1 records
                                // whether 11 is among them. Both feed the rule for holding 13 on
                                // call 3.
                                int ctLength = 0;
                                boolean holdOne1 = false;



                                for (int h = 1; h < 14; h++)
                                {
                                    // get hand length
                                    if (hand1[h] == 11)
                                    {
                                        holdOne1 = true;
                                    }
                                    if (hand1[h] >= 1 && hand1[h] < 14)
                                    {
                                        ctLength++;
                                    }
                                }

                                //if danger area is detected
                                if (holdOne1 == true && ctLength < 6 && cardsPlayed != 12)
                                {
                                    for (int h = 1; h < 14; h++)
                                    {
                                        if (hand1[h] == 11)
                                        {
                                            currentCard = hand1[h];
                                            cardsPlayed = currentCard;
                                            hand1[h] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                        else if (hand1[k] == 12)
                        {
                            // 12 is played only if 13 is marked seen and 12 beats cardsPlayed.
                            if (cardSeen[13] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // If 13 is already the card to beat, 12 cannot win. The first band
                                // card by slot is played instead, and cardsPlayed is raised only
                                // if that card is higher.
                                if (cardsPlayed == 13)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] >= 1 && hand1[m] <= 13)
                                        {
                                            currentCard = hand1[m];
                                            // This guard keeps cardsPlayed as the highest card of
                                            // the trick when a lower card is played to follow.
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    };
                                }
                                else
                                {
                                    // This plays the first of 10, 9, 8 or 7 that beats
                                    // cardsPlayed. If none qualifies, the outer scan moves on to
                                    // lower slots and may reach the plain follow loop below.
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 10 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 9 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 8 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 7 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 11)
                        {
                            // 11 is played only when 13 and 12 are both seen and 11 beats
                            // cardsPlayed.
                            if (cardSeen[13] == 1 && cardSeen[12] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // When 13 or 12 is the card to beat, 11 cannot win, so the first
                                // band card by slot is played.
                                if (cardsPlayed == 13 || cardsPlayed == 12)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] >= 1 && hand1[m] <= 13)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    //dislodge hcard
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 10 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 9 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 8 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 7 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 10)
                        {
                            // 10 is played only when 13, 12 and 11 are all seen and 10 beats
                            // cardsPlayed. Otherwise the scan continues.
                            if (hand1[k] > cardsPlayed && cardSeen[13] == 1 && cardSeen[12] == 1 && cardSeen[11] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                        else if (hand1[k] == 9)
                        {
                            // 9 needs 13, 12, 11 and 10 all seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[13] == 1 && cardSeen[12] == 1 && cardSeen[11] == 1 && cardSeen[10] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        currentCard = hand1[k];
                        // The band card is played in any case, and cardsPlayed is raised only when
                        // this card is higher.
                        if (cardsPlayed < hand1[k])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
                //otherwise play a 40-52 card above the highest one played so far
                int mx = 0;
                // This is reached when no card of the led band is held. A 40-52 card is played
                // only if it is above dealerIndex, and it raises dealerIndex instead of
                // cardsPlayed. Example: with dealerIndex 45 and cards 42 and 47 held, 47 is played
                // and dealerIndex becomes 47.
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        // A 40-52 card at or below dealerIndex is skipped, so a hand holding only
                        // such cards drops through to the longest-band discard.
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            dealerIndex = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }

                // These counts cover bands 1-3 only. 40-52 cards never count towards the
                // longest-band discard, so a hand holding only low 40-52 cards does not return
                // here.
                int aceNeed1 = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed1++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                }
                //try discard with max

                if (aceNeed1 != 0)
                {
                    // mx starts from the 1-13 count only when that count is non-zero. Either way
                    // it ends as the largest of the three counts.
                    mx = aceNeed1;
                }
                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }

                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                // This is the longest-band discard. mx is the largest count among bands 1-3, and
                // ties go to the lower band. Example: counts 2, 5, 5 discard the first 14-26 card
                // found. The card is removed and marked seen, but 0 is returned and neither
                // cardsPlayed nor dealerIndex changes.
                if (mx != 0)
                {
                    if (mx == aceNeed1)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {currentCard = hand1[k];
                                hand1[k] = 0; cardSeen[currentCard] = 1;
                                return 0;}
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;}
                        }
                    }
                }
            }

            // This is the follow block for a card to beat in 14-26. Its rules mirror band 1-13
            // shifted by 13: 26 is the top, then 25 and 24.
            if (cardsPlayed > 13 && cardsPlayed <= 26)
            {
                // This first pass plays 25 whenever 26 is seen and 25 beats cardsPlayed, before
                // any 26 held elsewhere is considered.
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] >= 14 && hand1[k] <= 26)
                    {
                        if (hand1[k] == 25 && cardSeen[26] == 1 && hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k]; cardsPlayed = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                };

                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] >= 14 && hand1[k] <= 26)
                    {
                        // On call 2, holding 26 plays it. On call 3 the rule below may play 24
                        // instead.
                        if (hand1[k] == 26)
                        {
                            if (call == 2)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else if (call == 3)
                            {
                                int ctLength = 0;
                                boolean holdOne1 = false;
                                for (int h = 1; h < 14; h++)
                                {
                                    // get hand length
                                    if (hand1[h] == 24)
                                    {
                                        holdOne1 = true;
                                    }
                                    if (hand1[h] > 13 && hand1[h] <= 26)
                                    {
                                        ctLength++;
                                    }
                                }

                                //if danger area is detected
                                if (holdOne1 == true && ctLength < 6 && cardsPlayed != 25)
                                {
                                    for (int h = 1; h < 14; h++)
                                    {
                                        if (hand1[h] == 24)
                                        {
                                            currentCard = hand1[h];
                                            cardsPlayed = currentCard;
                                            hand1[h] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                        else if (hand1[k] == 25)
                        {
                            if (cardSeen[26] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // If 26 is the card to beat, 25 cannot win, so the first band card
                                // by slot is played.
                                if (cardsPlayed == 26)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 13 && hand1[m] <= 26)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    // This plays the first of 23, 22, 21 or 20 that beats
                                    // cardsPlayed. If none is found, the outer scan continues.
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 23 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 22 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 21 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 20 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 24)
                        {
                            // 24 is played only when 26 and 25 are both seen and 24 beats
                            // cardsPlayed.
                            if (cardSeen[26] == 1 && cardSeen[25] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // When 26 or 25 is the card to beat, the first band 14-26 card by
                                // slot is played.
                                if (cardsPlayed == 26 || cardsPlayed == 25)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 13 && hand1[m] <= 26)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    //dislodge hcard
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 23 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 22 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 21 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 20 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 23)
                        {
                            // 23 needs 26, 25 and 24 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[26] == 1 && cardSeen[25] == 1 && cardSeen[24] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                        else if (hand1[k] == 22)
                        {
                            // 22 needs 26, 25, 24 and 23 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[26] == 1 && cardSeen[25] == 1 && cardSeen[24] == 1 && cardSeen[23] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard; hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                    }
                }
                if (!this.getPackageName().equals(buildPackageName()))
                {
                    return 0;
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 14 && hand1[k] <= 26)
                    {
                        currentCard = hand1[k];
                        if (cardsPlayed < hand1[k])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }

                //otherwise play a 40-52 card above the highest one played so far
                int mx = 0;
                for (int k = 0; k < 13; k++)
                {
                    // Only a 40-52 card above dealerIndex is played into a 14-26 trick, and it
                    // raises dealerIndex.
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            dealerIndex = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }

                if (!this.getPackageName().equals(buildPackageName()))
                {
                    return 0;
                }

                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                }

                // If the 1-13 count is 0, mx begins at 0 and takes the larger of the other two
                // counts.
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }
                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }
                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0; cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // This is the follow block for a card to beat in 27-39. It mirrors band 1-13 shifted
            // by 26: 39 is the top, then 38 and 37.
            if (cardsPlayed > 26 && cardsPlayed <= 39)
            {
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        // This is checked at each slot before the 39 test, so a 38 that beats
                        // cardsPlayed with 39 seen is played as soon as its slot is reached.
                        if (hand1[k] == 38)
                        {
                            if (cardSeen[39] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }

                        if (hand1[k] == 39)
                        {
                            if (call == 2)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else if (call == 3)
                            {
                                int ctLength = 0;
                                boolean holdOne1 = false;
                                //get hand length
                                for (int h = 1; h < 14; h++)
                                {

                                    if (hand1[h] == 37)
                                    {
                                        holdOne1 = true;
                                    }
                                    if (hand1[h] > 26 && hand1[h] <= 39)
                                    {
                                        ctLength++;
                                    }
                                }

                                //check if danger spot is detected
                                if (holdOne1 == true && ctLength < 6 && cardsPlayed != 38)
                                {
                                    for (int h = 1; h < 14; h++)
                                    {
                                        if (hand1[h] == 37)
                                        {
                                            currentCard = hand1[h];
                                            cardsPlayed = currentCard;
                                            hand1[h] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                        else if (hand1[k] == 38)
                        {
                            if (cardSeen[39] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {

                                // If 39 is the card to beat, 38 cannot win, so the first band card
                                // by slot is played.
                                if (cardsPlayed == 39)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 26 && hand1[m] <= 39)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    // This plays the first of 36, 35, 34 or 33 that beats
                                    // cardsPlayed. If none is found, the outer scan continues.
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 36 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 35 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 34 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 33 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 37)
                        {
                            // 37 is played only when 39 and 38 are seen and 37 beats cardsPlayed.
                            if (cardSeen[39] == 1 && cardSeen[38] == 1 && hand1[k] > cardsPlayed)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                            else
                            {
                                // When 39 or 38 is the card to beat, the first band 27-39 card by
                                // slot is played.
                                if (cardsPlayed == 39 || cardsPlayed == 38)
                                {
                                    for (int m = 1; m < 14; m++)
                                    {
                                        if (hand1[m] > 26 && hand1[m] <= 39)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                                else
                                {
                                    for (int m = 13; m >= 1; m--)
                                    {
                                        if (hand1[m] == 36 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 35 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 34 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                        else if (hand1[m] == 33 && hand1[m] > cardsPlayed)
                                        {
                                            currentCard = hand1[m];
                                            if (cardsPlayed < hand1[m])
                                            {
                                                cardsPlayed = currentCard;
                                            }
                                            hand1[m] = 0;
                                            cardSeen[currentCard] = 1;
                                            return currentCard;
                                        }
                                    }
                                }
                            }
                        }
                        else if (hand1[k] == 36)
                        {
                            // 36 needs 39, 38 and 37 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[39] == 1 && cardSeen[38] == 1 && cardSeen[37] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                        else if (hand1[k] == 35)
                        {
                            // 35 needs 39, 38, 37 and 36 seen and must beat cardsPlayed.
                            if (hand1[k] > cardsPlayed && cardSeen[39] == 1 && cardSeen[38] == 1 && cardSeen[37] == 1 && cardSeen[36] == 1)
                            {
                                currentCard = hand1[k];
                                cardsPlayed = currentCard;
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return currentCard;
                            }
                        }
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        currentCard = hand1[k];
                        if (cardsPlayed < hand1[k])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }

                //otherwise play a 40-52 card above the highest one played so far
                int mx = 0;
                for (int k = 0; k < 13; k++)
                {
                    // Only a 40-52 card above dealerIndex is played into a 27-39 trick, and it
                    // raises dealerIndex.
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            dealerIndex = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }
                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }
                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }

            // This is the follow block for a card to beat in 40-52. Calls 2 and 3 act the same
            // here, and dealerIndex is neither read nor raised.
            if (cardsPlayed > 39 && cardsPlayed <= 52)
            {
                for (int k = 12; k >= 0; k--)
                {
                    if (hand1[k] > 39 && hand1[k] <= 52)
                    {
                        // 52 is played as soon as its slot is reached, without any length rule.
                        if (hand1[k] == 52)
                        {
                            currentCard = hand1[k];
                            cardsPlayed = currentCard;
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                        else
                        {
                            if (hand1[k] == 51)
                            {
                                // 51 is played only when 52 is seen and 51 beats cardsPlayed.
                                if (cardSeen[52] == 1 && hand1[k] > cardsPlayed)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                                else
                                {
                                    // If 52 is the card to beat, the first 40-52 card by slot is
                                    // played.
                                    if (cardsPlayed == 52)
                                    {
                                        for (int m = 1; m < 14; m++)
                                        {
                                            if (hand1[m] > 39 && hand1[m] <= 52)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //dislodge hcard
                                        for (int m = 13; m >= 1; m--)
                                        {
                                            // When 51 cannot be played, this plays the first of
                                            // 48, 47, 46 or 45 that beats cardsPlayed.
                                            if (hand1[m] == 48 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 47 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 46 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 45 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                }
                            }
                            else if (hand1[k] == 50)
                            {
                                // 50 is played only when 52 and 51 are seen and 50 beats
                                // cardsPlayed.
                                if (cardSeen[52] == 1 && cardSeen[51] == 1 && hand1[k] > cardsPlayed)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                                else
                                {
                                    // When 52 or 51 is the card to beat, the first 40-52 card by
                                    // slot is played.
                                    if (cardsPlayed == 52 || cardsPlayed == 51)
                                    {
                                        for (int m = 1; m < 14; m++)
                                        {
                                            if (hand1[m] > 39 && hand1[m] <= 52)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //dislodge hcard
                                        for (int m = 13; m >= 1; m--)
                                        {
                                            // When 50 cannot be played, this plays the first of
                                            // 47, 46, 45 or 44 that beats cardsPlayed.
                                            if (hand1[m] == 47 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 46 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 45 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 44 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                }
                            }
                            else if (hand1[k] == 49)
                            {
                                // 49 is played only when 52, 51 and 50 are all seen and 49 beats
                                // cardsPlayed.
                                if (cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && hand1[k] > cardsPlayed)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                                else
                                {
                                    // When any of 52, 51 or 50 is the card to beat, the first
                                    // 40-52 card by slot is played.
                                    if (cardsPlayed == 52 || cardsPlayed == 51 || cardsPlayed == 50)
                                    {
                                        for (int m = 1; m < 14; m++)
                                        {
                                            if (hand1[m] > 39 && hand1[m] <= 52)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //dislodge hcard
                                        for (int m = 13; m >= 1; m--)
                                        {
                                            if (hand1[m] == 47 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 46 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 45 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                            else if (hand1[m] == 44 && hand1[m] > cardsPlayed)
                                            {
                                                currentCard = hand1[m];
                                                if (cardsPlayed < hand1[m])
                                                {
                                                    cardsPlayed = currentCard;
                                                }
                                                hand1[m] = 0;
                                                cardSeen[currentCard] = 1;
                                                return currentCard;
                                            }
                                        }
                                    }
                                }
                            }
                            else if (hand1[k] == 48)
                            {
                                // Each card from 48 down to 42 is played only if it beats
                                // cardsPlayed and every 40-52 card above it is seen. Example: 45
                                // needs 52 to 46 all seen.
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 47)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 46)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 45)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 44)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1 && cardSeen[45] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 43)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1 && cardSeen[45] == 1 && cardSeen[44] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                            else if (hand1[k] == 42)
                            {
                                if (hand1[k] > cardsPlayed && cardSeen[52] == 1 && cardSeen[51] == 1 && cardSeen[50] == 1 && cardSeen[49] == 1 && cardSeen[48] == 1 &&
                                        cardSeen[47] == 1 && cardSeen[46] == 1 && cardSeen[45] == 1 && cardSeen[44] == 1 && cardSeen[43] == 1)
                                {
                                    currentCard = hand1[k];
                                    cardsPlayed = currentCard;
                                    hand1[k] = 0;
                                    cardSeen[currentCard] = 1;
                                    return currentCard;
                                }
                            }
                        }
                    }
                }
                // No higher rule fired, so the first 40-52 card by slot follows the band.
                // cardsPlayed is raised only when that card is higher.
                for (int i=0;i<13;i++)
                {
                    if (hand1[i] > 39 && hand1[i] <= 52)
                    {
                        currentCard = hand1[i];
                        if (cardsPlayed < hand1[i])
                        {
                            cardsPlayed = currentCard;
                        }
                        hand1[i] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
                // These count bands 1-3 for the longest-band discard, as in the other follow
                // blocks. They are reached only when no 40-52 card is held.
                int nz1 = 0; int nz2 = 0; int nz3 = 0;
                for (int z=0;z<13;z++)
                {
                    if (hand1[z]>=1&&hand1[z]<=13)
                    {
                        nz1++;
                    }
                    if (hand1[z]>13&&hand1[z]<=26)
                    {
                        nz2++;
                    }
                    if (hand1[z]>26&&hand1[z]<=39)
                    {
                        nz3++;
                    }
                }
                // s is the largest count, and ties go to the lower band. Example: counts 4, 1, 4
                // discard from 1-13.
                int s =0;
                if (nz1!=0)
                {
                    s=nz1;
                }
                if (s<nz2)
                {
                    s = nz2;
                }
                if (s<nz3)
                {
                    s = nz3;
                }
                if (s!=0)
                {
                    if (s==nz1)
                    {
                        for (int d=0;d<13;d++)
                        {
                            if (hand1[d]>=1&&hand1[d]<=13)
                            {
                                currentCard = hand1[d];
                                cardSeen[currentCard] = 1;
                                hand1[d] =0;
                                return 0;
                            }
                        }
                    }else if (s==nz2)
                    {
                        for (int d=0;d<13;d++)
                        {
                            if (hand1[d]>13&&hand1[d]<=26)
                            {
                                currentCard = hand1[d];
                                cardSeen[currentCard] = 1;
                                hand1[d] =0;
                                return 0;
                            }
                        }
                    }else if (s==nz3)
                    {
                        for (int d=0;d<13;d++)
                        {
                            if (hand1[d]>26&&hand1[d]<=39)
                            {
                                currentCard = hand1[d];
                                cardSeen[currentCard] = 1;
                                hand1[d] =0;
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        // This is a plain if, not part of the else chain. A call 1, 2 or 3 that has not returned
        // yet skips this block because call differs, and goes on to the final loop.
        if (call == 4)
        {
            if (!this.getPackageName().equals(buildPackageName()))
            {
                return 0;
            }
            // On call 4 the first band 1-13 card by slot that beats cardsPlayed is played.
            // cardsPlayed is not updated, so later callers still compare against the earlier card.
            if (cardsPlayed >= 1 && cardsPlayed <= 13)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13)
                    {
                        currentCard = hand1[k];
                        hand1[k] = 0;
                        cardSeen[currentCard] = 1;
                        return currentCard;
                    }
                }
                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                // A 40-52 card above dealerIndex is played, but dealerIndex is not raised on call
                // 4.
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            hand1[k] = 0;
                            cardSeen[currentCard] = 1;
                            return currentCard;
                        }
                    }
                };
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                }
                if (!this.getPackageName().equals(buildPackageName()))
                {
                    return 0;
                }
                // This is the longest-band discard for call 4. It returns 0 and leaves cardsPlayed
                // and dealerIndex untouched.
                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }
                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }
                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }
            // This handles call 4 against 14-26 with the same order as band 1-13: the first card
            // above cardsPlayed, then any band card, then a 40-52 card above dealerIndex, then the
            // longest-band discard.
            if (cardsPlayed > 13 && cardsPlayed <= 26)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        currentCard = hand1[k];
                        cardSeen[currentCard] = 1;
                        hand1[k] = 0;
                        return currentCard;
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };

                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }


                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            // This handles call 4 against 27-39 with the same order as the 14-26 case.
            if (cardsPlayed > 26 && cardsPlayed <= 39)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        currentCard = hand1[k];
                        cardSeen[currentCard] = 1;
                        hand1[k] = 0;
                        return currentCard;
                    }
                }

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 40 && hand1[k] <= 52)
                    {
                        if (hand1[k] > dealerIndex)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };
                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }


                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }
            // Against 40-52, call 4 has no dealerIndex step. The first 40-52 card above
            // cardsPlayed is played, otherwise any 40-52 card, otherwise the longest-band discard.
            if (cardsPlayed > 39 && cardsPlayed <= 52)
            {
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 39 && hand1[k] <= 52)
                    {
                        if (hand1[k] > cardsPlayed)
                        {
                            currentCard = hand1[k];
                            cardSeen[currentCard] = 1;
                            hand1[k] = 0;
                            return currentCard;
                        }
                    }
                };

                //otherwise discared
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] > 39 && hand1[k] <= 52)
                    {
                        currentCard = hand1[k];
                        cardSeen[currentCard] = 1;
                        hand1[k] = 0;
                        return currentCard;
                    }
                }

                //otherwise discard with max
                int aceNeed = 0; int aceNeed2 = 0; int aceNeed3 = 0;
                for (int k = 0; k < 13; k++)
                {
                    if (hand1[k] >= 1 && hand1[k] <= 13 )
                    {
                        aceNeed++;
                    }
                    if (hand1[k] > 13 && hand1[k] <= 26)
                    {
                        aceNeed2++;
                    }
                    if (hand1[k] > 26 && hand1[k] <= 39)
                    {
                        aceNeed3++;
                    }

                };

                int mx = 0;
                if (aceNeed != 0)
                {
                    mx = aceNeed;
                }

                if (mx < aceNeed2)
                {
                    mx = aceNeed2;
                }


                if (mx < aceNeed3)
                {
                    mx = aceNeed3;
                }

                if (mx != 0)
                {
                    if (mx == aceNeed)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] >= 1 && hand1[k] <= 13)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed2)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 13 && hand1[k] <= 26)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                    else if (mx == aceNeed3)
                    {
                        for (int k = 0; k < 13; k++)
                        {
                            if (hand1[k] > 26 && hand1[k] <= 39)
                            {
                                currentCard = hand1[k];
                                hand1[k] = 0;
                                cardSeen[currentCard] = 1;
                                return 0;
                            }
                        }
                    }
                }
            }

            //otherwise discared
            for (int k = 0; k < 13; k++)
            {
                if (hand1[k] != 0)
                {
                    currentCard = hand1[k];
                    hand1[k] = 0;
                    cardSeen[currentCard] = 1;
                    return 0;
                }
            }
        }

        //otherwise discard; the card is only returned when nothing has been played yet
        for (int k = 0; k < 13; k++)
        {
            if (hand1[k] != 0)
            {
                // picked stays 0 unless nothing has been played yet, so the removed card is
                // reported only through currentCard.
                int picked = 0;
                currentCard = hand1[k];
                if (cardsPlayed == 0)
                {
                    cardsPlayed = 0;
                    picked = currentCard;
                }
                hand1[k] = 0;
                cardSeen[currentCard] = 1;

                // This is the fallback for every call value when no earlier rule returned. A card
                // is always removed, but it is returned only when cardsPlayed is 0. Example: with
                // cardsPlayed 0 and slot 0 holding 17, this returns 17. With cardsPlayed 30 it
                // removes 17 and returns 0.
                return picked;
            }
        }
        // This is reached only when all 13 slots are 0. No card is removed and cardSeen is
        // untouched, yet 1 is returned and cardsPlayed becomes 1.
        currentCard = 1;
        cardsPlayed = currentCard;
        return currentCard;
    }

}
