/*
 * Rearranges a list of Card_29 objects with one of three randomized cut routines, then keeps
 * rotating it until a point-and-jack check over fixed four-card index groups passes, and finally
 * restacks the card views so later indices draw on top. The field round counts calls to shuffle,
 * and together with game.gameLevel it sets how many cut passes a routine makes and how far the
 * final rotation reaches. The field game must be assigned before shuffle is called, and the deck
 * must hold at least 32 cards because isBalanced reads indices 0 to 31.
 */
package com.aldeto.callbridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class DeckShuffler {

	final int startIndex=0;// start value of loop
	final int stepIndex=1; // step of loop
	
	public int round=0;
	Random random = new Random();
	GameState game;
	
	public DeckShuffler(){
	}

	/**
	 * Each call advances round, so later deals use the round-based thresholds in the cut routines.
	 */
	public void shuffle(ArrayList<Card_29> deck ){

		round++;

		boolean shuffleLow=false;
		boolean shuffleMid=false;
		boolean shuffleHigh=false;
		
		// The values 0 to 299 split into three bands of 100, so each routine is picked with equal
		// chance.
		int choice = random.nextInt(300);
		
		if(choice>=200)shuffleHigh=true;
		else if(choice>=100)shuffleMid=true;
		else shuffleLow=true;
		
		if(shuffleLow){
			shuffleLow(deck);
		}else if(shuffleMid){
			shuffleMid(deck);
		}else if(shuffleHigh){
			shuffleHigh(deck);
		}
		
		// Each failed check rotates by a new random amount, and isBalanced itself may reject a
		// deal at random, so this loop can take several passes.
		while(!isBalanced(deck)){
			rotateDeck(deck);
		}
		
		
		// correct layering
        for(int i=startIndex; i<=31;i+=stepIndex) {
            // Raising cards 0 through 31 in order leaves card 31 on top of the view stack.
            deck.get(i).bringToFront();
        }

	}

	/**
	 * Makes three to seven passes, since a draw of 0 to 2 is raised to 3, and then rotates the
	 * deck; cut is not called from shuffle.
	 */
	public void cut(ArrayList<Card_29> deck ){
		
		int rand = random.nextInt(8);
		if(rand<3)rand=3;
		
		for(int i=0; i< rand;i++){
			
			// nextInt() can be negative and Java's % then gives 0, -1 or -2, so this branch still
			// runs about one time in three.
			if(random.nextInt()%3==0){
				int rand1 = random.nextInt(15)+7;
				for(int j=0;j<=rand1;j++){
					deck.add(deck.remove(0));
				}
			}else{
				int rand1 = random.nextInt(9)+5;
				int rand2 = random.nextInt(15)+rand1+7;
				if(rand2>25)rand2=25;
				
				for(int j=rand1; j<=rand2;j++){
					// Removing at the same index rand1 on every step moves the block from rand1
					// through rand2 to the bottom in its original order; for example rand1 5 and
					// rand2 12 moves 8 cards.
					deck.add(deck.remove(rand1));
				}
			}
		}
		

		rand = random.nextInt(11)+7;
				
		// Moves size minus rand cards from top to bottom; with 32 cards and rand 10, 22 cards move
		// and the card that was at index 22 becomes the top.
		for(int i=rand;i<deck.size();i++){
			deck.add(deck.remove(0));
		}

	}

	/**
	 * The game level overrides the round-based cut count, and the deck is left unchanged when it
	 * is empty.
	 */
	public void shuffleLow(ArrayList<Card_29> deck){
		if(deck.size()==0)return;
		
		int numberOfCuts=6;
		int finalPosition=15;
		
		if(round>18) numberOfCuts=4;
		else if(round>10) numberOfCuts=5;
		
		if(round>18) finalPosition=14;
		else if(round>12) finalPosition=19;
		else if(round>6) finalPosition=13;

		//first adjust for level
		if(game.gameLevel==game.LEVEL_ONE){
			numberOfCuts=5;
			if(round>14) numberOfCuts=3;
			else if(round>7) numberOfCuts=4;

			if(round>18) finalPosition=14;
			else if(round>12) finalPosition=19;
			else if(round>6) finalPosition=13;

		}else if(game.gameLevel==game.LEVEL_TWO){
			numberOfCuts=5;
			if(round>18) numberOfCuts=3;
			else if(round>10) numberOfCuts=4;

			if(round>18) finalPosition=14;
			else if(round>12) finalPosition=19;
			else if(round>6) finalPosition=13;
		}

		// nextInt(numberOfCuts) gives 0 to numberOfCuts-1 and 0 is raised to 1, so numberOfCuts 5
		// yields one to four passes.
		int rand = random.nextInt(numberOfCuts);
		if(rand<1)rand=1;

		for(int i=0; i< rand;i++){

			if(random.nextInt()%3==0){
				int rand1 = random.nextInt(15)+3;
				for(int j=0;j<=rand1;j++){
					deck.add(deck.remove(0));
				}
			}else{
				int rand1 = random.nextInt(15)+3;
				int rand2 = random.nextInt(12)+rand1+3;
				if(rand2>25)rand2=25;

				for(int j=rand1; j<=rand2;j++){
					deck.add(deck.remove(rand1));
				}
			}
		}
		
		// With finalPosition 13 the draw is 7 to 19, so between 13 and 25 cards of a 32-card deck
		// go to the bottom.
		rand = random.nextInt(finalPosition)+7;
		
		for(int i=rand;i<deck.size();i++){
			deck.add(deck.remove(0));
		}
	}
		
	/**
	 * Uses the same structure as shuffleLow but with narrower cut windows, capped at index 23, and
	 * a final draw offset by 9.
	 */
	void shuffleMid(ArrayList<Card_29> deck){
		if(deck.size()==0)return;
		
		int numberOfCuts=5;
		int finalPosition=14;
		
		//calc numberOfCuts
		if(round>22) numberOfCuts=3;
		else if(round>10) numberOfCuts=4;
		
		//calc final position
		if(round>18) finalPosition=14;
		else if(round>12) finalPosition=17;
		else if(round>6) finalPosition=10;
		            
		//first adjust for level
		if(game.gameLevel==game.LEVEL_ONE){
			numberOfCuts=4;
			if(round>12) numberOfCuts=2;
			else if(round>6) numberOfCuts=3;

			if(round>12) finalPosition=14;
			else if(round>8) finalPosition=17;
			else if(round>4) finalPosition=10;
						
		}else if(game.gameLevel==game.LEVEL_TWO){
			numberOfCuts=5;
			if(round>14) numberOfCuts=3;
			else if(round>7) numberOfCuts=4;
			
			if(round>15) finalPosition=14;
			else if(round>10) finalPosition=17;
			else if(round>5) finalPosition=10;
		}
		
		//divide deck in two
		int rand = random.nextInt(numberOfCuts);
		if(rand<1)rand=1;
		
		for(int i=0; i< rand;i++){
			
			if(random.nextInt()%3==0){
				int rand1 = random.nextInt(10)+5;
				for(int j=0;j<=rand1;j++){
					deck.add(deck.remove(0));
				}
			}else{
				int rand1 = random.nextInt(10)+5;
				int rand2 = random.nextInt(10)+rand1+5;
				if(rand2>23)rand2=23;
				
				for(int j=rand1; j<=rand2;j++){
					deck.add(deck.remove(rand1));
				}
			}
		}
		
		rand = random.nextInt(finalPosition)+9;
		
		for(int i=rand;i<deck.size();i++){
			deck.add(deck.remove(0));
		}
		
	}
	
	/**
	 * Always makes exactly two cut passes; only the final rotation range depends on round and
	 * level.
	 */
	void shuffleHigh(ArrayList<Card_29> deck ){
		if(deck.size()==0)return;
		
		int finalPosition=12;
		
		if(round>18)finalPosition=11;
		else if(round>12)finalPosition=15;
		else if(round>6)finalPosition=17;
		
		//first adjust for level
		if(game.gameLevel==game.LEVEL_ONE){
			if(round>12)finalPosition=11;
			else if(round>8)finalPosition=15;
			else if(round>4)finalPosition=17;
		}else if(game.gameLevel==game.LEVEL_TWO){
			if(round>15)finalPosition=11;
			else if(round>10)finalPosition=15;
			else if(round>5)finalPosition=17;
		}
		
		//divide deck in two
		for(int k=0; k<2;k++){
			
			if(random.nextInt()%3==0){
				int rand1 = random.nextInt(16)+6;
				for(int j=0;j<=rand1;j++){
					deck.add(deck.remove(0));
				}
			}else{
				int rand1 = random.nextInt(8)+3;
				int rand2 = random.nextInt(10)+rand1+5;
				if(rand2>23)rand2=23;
				
				for(int j=rand1; j<=rand2;j++){
					deck.add(deck.remove(rand1));
				}
			}
		}
		
		int rand = random.nextInt(finalPosition)+6;
		
		for(int i=rand;i<deck.size();i++){
			deck.add(deck.remove(0));
		}
		
	}
	
	/**
	 * rand is 10 to 16, so with 32 cards between 16 and 22 cards move from top to bottom.
	 */
	void  rotateDeck(ArrayList<Card_29> deck ){
		int rand = random.nextInt(7)+10;
		
		for(int i=rand;i<deck.size();i++){
			deck.add(deck.remove(0));
		}
	}
	
	/**
	 * Sums pointValue over fixed four-card blocks and fails if block 28-31, blocks 24-27 with
	 * 8-11, blocks 20-23 with 4-7, or blocks 16-19 with 0-3 add up to zero.
	 */
	boolean isBalanced(ArrayList<Card_29> deck ){
		
		boolean isNotBalanced=false;
		
		int highCount1=0;
		int lowCount1=0;
		int jackCount1=0;
		
		for(int i=31;i>=28;i--){
			lowCount1+=deck.get(i).pointValue;
		}
		if(lowCount1==0)isNotBalanced=true;
		
		for(int i=27;i>=24;i--){
			highCount1+=deck.get(i).pointValue;
		}
		for(int i=11;i>=8;i--){
			highCount1+=deck.get(i).pointValue;
		}
		if(highCount1==0)isNotBalanced=true;
		
		int highCount2=0;
		int lowCount2=0;
		int jackCount2=0;
		
		for(int i=23;i>=20;i--){
			highCount2+=deck.get(i).pointValue;
		}
		for(int i=7;i>=4;i--){
			highCount2+=deck.get(i).pointValue;
		}
		if(highCount2==0)isNotBalanced=true;
		
		for(int i=19;i>=16;i--){
			lowCount2+=deck.get(i).pointValue;
		}
		for(int i=3;i>=0;i--){
			lowCount2+=deck.get(i).pointValue;
		}
		if(lowCount2==0)isNotBalanced=true;
		
		
		int totalPointValue = highCount1+lowCount2;
		if(totalPointValue>=19 && totalPointValue<=9)isNotBalanced=true;
		
		// Cards worth 3 are counted in four pairs of blocks, and the deal fails if any pair holds
		// all four of them.
		for(int i=31;i>=28;i--){
			if(deck.get(i).pointValue==3)jackCount1++;
		}
		for(int i=15;i>=12;i--){
			if(deck.get(i).pointValue==3)jackCount1++;
		}
		if(jackCount1==4)isNotBalanced=true;
		
		for(int i=27;i>=24;i--){
			if(deck.get(i).pointValue==3)jackCount2++;
		}
		for(int i=11;i>=8;i--){
			if(deck.get(i).pointValue==3)jackCount2++;
		}
		if(jackCount2==4)isNotBalanced=true;
		
		int jackCount3=0;
		for(int i=23;i>=20;i--){
			if(deck.get(i).pointValue==3)jackCount3++;
		}
		for(int i=7;i>=4;i--){
			if(deck.get(i).pointValue==3)jackCount3++;
		}
		if(jackCount3==4)isNotBalanced=true;
		
		int jackCount4=0;
		for(int i=19;i>=16;i--){
			if(deck.get(i).pointValue==3)jackCount4++;
		}
		for(int i=3;i>=0;i--){
			if(deck.get(i).pointValue==3)jackCount4++;
		}
		if(jackCount4==4)isNotBalanced=true;
		
		
		int totalJacks = jackCount1+jackCount3;
		// an otherwise valid deal with all or none of these jacks passes only sometimes
		if(!isNotBalanced && (totalJacks==4 || totalJacks==0)){
			if(random.nextInt(100)<40){
				isNotBalanced=false;
			}else{
				isNotBalanced=true;
			}
		}
		

		return !isNotBalanced;
	}
	
    /**
     * Sorts in descending imageValue order, since the comparator returns 1 when a has the smaller
     * value.
     */
    public void sortCards(ArrayList<Card_29> cards) {
        CardComparator cardComp = new CardComparator();
        Collections.sort(cards, cardComp);
    }
    
    class CardComparator implements Comparator {
        @Override
        public int compare(Object a, Object b){
        	return compareCards((Card_29)a, (Card_29)b);
        }

        public int compareCards(Card_29 a, Card_29 b) {
            return (a.imageValue < b.imageValue ? 1 : -1);
        }
}
	
}
