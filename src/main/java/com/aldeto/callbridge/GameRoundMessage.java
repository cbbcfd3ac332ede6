/*
 * Carries one round's game data between players as a flat JSON object encoded in UTF-8. toBytes
 * writes every wire field plus 52 card slots under the keys "playersCard0" to "playersCard51", and
 * the static fromBytes reads the same keys back into a new instance. The two methods must agree on
 * key names, so a key renamed in one needs the same change in the other. Both directions return
 * null on failure instead of throwing, so callers must check the result.
 */
package com.aldeto.callbridge;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRoundMessage {

    private static String LOG_TAG = "GameDebug";
    String playerName = "";
    /**
     * A new instance starts these at 0, but fromBytes uses -1 when the received JSON lacks the
     * key.
     */
    int playedCardValue = 0, bidedCallValue = 0;
    /**
     * trumpType starts at -1 here, and fromBytes also falls back to -1 when the key is missing.
     */
    int trumpType = -1 , trumpBiddedValue = 0;
    int gameState = 0;
    /**
     * Holds card slots 0 to 51. toBytes reads exactly 52 entries, so if a shorter array is
     * assigned here it throws ArrayIndexOutOfBoundsException.
     */
    int[] playersCards;
    public boolean autoMatchComplete = false;
    public String firstPlayerId = "", secondPlayerId = "", thirdPlayerId = "", forthPlayerId = "";
    public int dataType;
    /**
     * toBytes does not write this field, and fromBytes always sets it to 0.
     */
    public int reserved;

    int bluetoothPlayerCount = 0;
    /**
     * A new instance starts these at 0, but after fromBytes they are -1 if the sender omitted the
     * key.
     */
    int receiverIndex = 0, senderIndex = 0, valueUpdatedPlayerIndex = 0;

    public GameRoundMessage() {
        playersCards = new int[52];
    }

    /**
     * Puts each field under a fixed key and returns the UTF-8 bytes of the JSON text. For a
     * default instance the output includes "trumpType":-1 and 52 "playersCardN":0 entries.
     */
    public byte[] toBytes() {

        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("data_type", dataType);
            dataObj.put("isAutoMatchComplete", autoMatchComplete);
            dataObj.put("gameState", gameState);
            dataObj.put("firstPlayerID", firstPlayerId);
            dataObj.put("secondPlayerID", secondPlayerId);
            dataObj.put("thirdPlayerID", thirdPlayerId);
            dataObj.put("forthPlayerID", forthPlayerId);

            dataObj.put("receiverIndex", receiverIndex);
            dataObj.put("senderIndex", senderIndex);
            dataObj.put("valueUpdatedPlayerIndex", valueUpdatedPlayerIndex);

            dataObj.put("noOfBluetoothPlayer", bluetoothPlayerCount);
            dataObj.put("playedCardValue", playedCardValue);
            dataObj.put("bidedCallValue", bidedCallValue);

            dataObj.put("trumpType",trumpType);
            dataObj.put("trumpBiddedValue",trumpBiddedValue);

            dataObj.put("playerName", playerName);

            for (int i = 0; i < 52; i++) {
                dataObj.put("playersCard" + String.valueOf(i), playersCards[i]);
            }
        } catch (JSONException e) {
            // Any JSONException is printed and turned into a null result, so the caller gets no
            // partial bytes.
            e.printStackTrace();
            return null;
        }

        String jsonStr = dataObj.toString();
        byte[] byteCode = jsonStr.getBytes(Charset.forName("UTF-8"));

        return byteCode;
    }

    /**
     * Rebuilds a message from bytes made by toBytes. Null input, an unsupported encoding or
     * unparsable JSON gives null. A missing key does not fail the call; the field gets a default
     * instead.
     */
    public static GameRoundMessage fromBytes(byte[] byteCode) {

        if (byteCode == null) {
            return null;
        }

        String jsonStr = null;
        try {
            jsonStr = new String(byteCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        int i = 0;
        String str = "";
        int[] cards = new int[52];
        int gameState = 0;
        String playerId1, playerId2, playerId3, playerId4  ;

        // -1 marks an index the sender did not include, unlike the 0 a freshly constructed message
        // holds.
        int receivedIndex = -1;
        int senderIndex = -1;
        int valuedUpdatePlayerIndex = -1;

        int playerCount = 0;
        int dataType = 0;
        boolean autoMatchComplete = false;
        int playedCardValue = -1, bidedCallValue = -1;
        int trumpType = -1 , trumpBiddedValue = -1;
        String playerName = "";

        try {
            JSONObject dataObj = new JSONObject(jsonStr);

            autoMatchComplete = dataObj.has("isAutoMatchComplete") ? dataObj.getBoolean("isAutoMatchComplete") : false;

            dataType = dataObj.has("data_type") ? dataObj.getInt("data_type") : 0;
            gameState = dataObj.has("gameState") ? dataObj.getInt("gameState") : 0;
            // A missing "playersCardN" key leaves slot N at the 0 of the new array. For example,
            // JSON whose only card key is "playersCard3":17 yields 17 at index 3 and 0 in every
            // other slot.
            for (i = 0; i < 52; i++) {
                str = "playersCard" + String.valueOf(i);
                cards[i] = dataObj.has(str) ? dataObj.getInt(str) : cards[i];
            }

            playerId1 = dataObj.has("firstPlayerID") ? dataObj.getString("firstPlayerID") : "";
            playerId2 = dataObj.has("secondPlayerID") ? dataObj.getString("secondPlayerID") : "";
            playerId3 = dataObj.has("thirdPlayerID") ? dataObj.getString("thirdPlayerID") : "";
            playerId4 = dataObj.has("forthPlayerID") ? dataObj.getString("forthPlayerID") : "";

            receivedIndex = dataObj.has("receiverIndex") ? dataObj.getInt("receiverIndex") : receivedIndex;
            senderIndex = dataObj.has("senderIndex") ? dataObj.getInt("senderIndex") : senderIndex;
            valuedUpdatePlayerIndex = dataObj.has("valueUpdatedPlayerIndex") ? dataObj.getInt("valueUpdatedPlayerIndex") : valuedUpdatePlayerIndex;

            playerCount = dataObj.has("noOfBluetoothPlayer") ? dataObj.getInt("noOfBluetoothPlayer") : playerCount;

            playedCardValue = dataObj.has("playedCardValue") ? dataObj.getInt("playedCardValue") : playedCardValue;

            bidedCallValue = dataObj.has("bidedCallValue") ? dataObj.getInt("bidedCallValue") : bidedCallValue;

            trumpType = dataObj.has("trumpType") ? dataObj.getInt("trumpType") : trumpType;
            trumpBiddedValue = dataObj.has("trumpBiddedValue") ? dataObj.getInt("trumpBiddedValue") : trumpBiddedValue;

            playerName = dataObj.has("playerName") ? dataObj.getString("playerName") : playerName;

        } catch (JSONException e) {
            // A present key holding a value of the wrong type, such as "gameState":"abc", throws
            // inside the try, so the whole message comes back null rather than partly filled.
            e.printStackTrace();
            return null;
        }

        // The constructor allocates a 52-slot array, which is replaced right away by the parsed
        // cards.
        GameRoundMessage roundMsg = new GameRoundMessage();
        roundMsg.dataType = dataType;
        roundMsg.reserved = 0;
        roundMsg.autoMatchComplete = autoMatchComplete;
        roundMsg.playersCards = cards;
        roundMsg.gameState = gameState;
        roundMsg.firstPlayerId = playerId1;
        roundMsg.secondPlayerId = playerId2;
        roundMsg.thirdPlayerId = playerId3;
        roundMsg.forthPlayerId = playerId4;

        roundMsg.receiverIndex = receivedIndex;
        roundMsg.senderIndex = senderIndex;
        roundMsg.valueUpdatedPlayerIndex = valuedUpdatePlayerIndex;

        roundMsg.bluetoothPlayerCount = playerCount;
        roundMsg.playedCardValue = playedCardValue;
        roundMsg.bidedCallValue = bidedCallValue;

        roundMsg.trumpType = trumpType;
        roundMsg.trumpBiddedValue = trumpBiddedValue;

        roundMsg.playerName = playerName;

        return roundMsg;
    }
}
