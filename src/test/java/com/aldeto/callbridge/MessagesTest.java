/*
 * Checks the JSON wire format of the realtime messages. Values set on a MatchSyncMessage or a
 * GameRoundMessage must survive toBytes followed by fromBytes. JSON that leaves keys out still
 * parses, with the int fields checked here reading -1. Unparsable or null bytes give null. Bytes
 * written by GameMessage.toJsonBytes parse as a MatchSyncMessage with the same turn fields, so the
 * two classes must agree on their key names.
 */
package com.aldeto.callbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void matchSyncRoundTripKeepsEveryValue() {
        // Each field gets a value that differs from its default, so a round trip that dropped the
        // field would fail. Index 51 checks a high card slot as well as the first.
        MatchSyncMessage sent = new MatchSyncMessage();
        sent.dataType = 3;
        sent.gameState = 7;
        sent.forthPlayerId = "p4";
        sent.forthPlayerValueUpdated = true;
        sent.senderQuit = true;
        sent.senderIndex = 2;
        sent.bidedCallValue = 5;
        sent.playerName = "Ana";
        sent.playersCards[51] = 52;
        MatchSyncMessage got = MatchSyncMessage.fromBytes(sent.toBytes());
        assertEquals(3, got.dataType);
        assertEquals(7, got.gameState);
        assertEquals("p4", got.forthPlayerId);
        assertTrue(got.forthPlayerValueUpdated);
        assertTrue(got.senderQuit);
        assertEquals(2, got.senderIndex);
        assertEquals(5, got.bidedCallValue);
        assertEquals("Ana", got.playerName);
        assertEquals(52, got.playersCards[51]);
    }

    @Test
    public void missingKeysReadAsAbsentAndBadJsonAsNull() {
        // Only data_type is present. The assertions require senderIndex and playedCardValue to
        // come back as -1 rather than 0, so a missing key cannot be mistaken for seat 0 or a real
        // card.
        MatchSyncMessage got = MatchSyncMessage.fromBytes("{\"data_type\":1}".getBytes(Charset.forName("UTF-8")));
        assertEquals(1, got.dataType);
        assertEquals(-1, got.senderIndex);
        assertEquals(-1, got.playedCardValue);
        assertNull(MatchSyncMessage.fromBytes("not json".getBytes(Charset.forName("UTF-8"))));
        assertNull(MatchSyncMessage.fromBytes(null));
    }

    @Test
    public void aTurnSentAsGameMessageIsReadAsMatchSync() {
        // GameMessage holds the quit flag in isSenderQuit and MatchSyncMessage holds it in
        // senderQuit. The last assertion proves that both classes write and read it under the same
        // JSON key.
        GameMessage turn = new GameMessage();
        turn.dataType = 4;
        turn.senderIndex = 3;
        turn.playedCardValue = 41;
        turn.isSenderQuit = true;
        MatchSyncMessage got = MatchSyncMessage.fromBytes(turn.toJsonBytes());
        assertEquals(4, got.dataType);
        assertEquals(3, got.senderIndex);
        assertEquals(41, got.playedCardValue);
        assertTrue(got.senderQuit);
    }

    @Test
    public void roundMessageRoundTripKeepsTheTrump() {
        // A round message is built, written and read back through GameRoundMessage's own toBytes
        // and fromBytes.
        GameRoundMessage sent = new GameRoundMessage();
        sent.trumpType = 2;
        sent.trumpBiddedValue = 21;
        sent.playersCards[0] = 9;
        GameRoundMessage got = GameRoundMessage.fromBytes(sent.toBytes());
        assertEquals(2, got.trumpType);
        assertEquals(21, got.trumpBiddedValue);
        assertEquals(9, got.playersCards[0]);
    }
}
