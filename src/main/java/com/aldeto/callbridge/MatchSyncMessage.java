/*
 * Carries match synchronization data as UTF-8 JSON. It has the same player IDs, indexes, card
 * values, name and 52 card slots as GameRoundMessage, adds four per-seat update flags and a
 * sender-quit flag, and has no trump fields. toBytes writes every field under a fixed key, and the
 * static fromBytes reads the keys back into a new instance, using a default for each missing key.
 * Both methods return null instead of throwing, so callers must check the result, and a renamed
 * key must be changed in both methods.
 */
package com.aldeto.callbridge;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchSyncMessage {

    private static String LOG_TAG = "GameDebug";
    String playerName = "";
    int playedCardValue = 0, bidedCallValue = 0;
    int gameState = 0;
    /**
     * toBytes reads exactly 52 entries from this array, so any array assigned here needs at least
     * that length.
     */
    int[] playersCards;
    public boolean autoMatchComplete = false;
    public String firstPlayerId = "", secondPlayerId = "", thirdPlayerId = "", forthPlayerId = "";
    /**
     * One flag per seat, sent as "isFirstPlayerValueUpdated" through "isForthPlayerValueUpdated".
     * On receipt, a missing key reads back as false.
     */
    boolean firstPlayerValueUpdated = false, secondPlayerValueUpdated = false;
    boolean thirdPlayerValueUpdated = false, forthPlayerValueUpdated = false;
    /**
     * Sent under "isSenderQuit", and read as false when the key is absent.
     */
    boolean senderQuit = false;
    public int dataType;
    /**
     * toBytes does not write this field, and fromBytes always resets it to 0.
     */
    public int reserved;

    int bluetoothPlayerCount = 0;
    int receiverIndex = 0, senderIndex = 0, valueUpdatedPlayerIndex = 0;

    public MatchSyncMessage() {
        playersCards = new int[52];
    }

    /**
     * Each field goes under a fixed key. The flags go out as JSON booleans and the card slots as
     * separate integer keys, and the result is the UTF-8 bytes of the JSON text.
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

            dataObj.put("isFirstPlayerValueUpdated", firstPlayerValueUpdated);
            dataObj.put("isSecondPlayerValueUpdated", secondPlayerValueUpdated);

            dataObj.put("isThirdPlayerValueUpdated", thirdPlayerValueUpdated);
            dataObj.put("isForthPlayerValueUpdated", forthPlayerValueUpdated);

            dataObj.put("isSenderQuit", senderQuit);

            dataObj.put("receiverIndex", receiverIndex);
            dataObj.put("senderIndex", senderIndex);
            dataObj.put("valueUpdatedPlayerIndex", valueUpdatedPlayerIndex);

            dataObj.put("noOfBluetoothPlayer", bluetoothPlayerCount);
            dataObj.put("playedCardValue", playedCardValue);
            dataObj.put("bidedCallValue", bidedCallValue);

            dataObj.put("playerName", playerName);

            // Writes 52 separate keys rather than a JSON array, so a reader gets slot N from the
            // key "playersCardN".
            for (int i = 0; i < 52; i++) {
                dataObj.put("playersCard" + String.valueOf(i), playersCards[i]);
            }
        } catch (JSONException e) {
            // A JSONException is printed and gives null, so no partial payload is ever returned.
            e.printStackTrace();
            return null;
        }

        String jsonStr = dataObj.toString();
        byte[] byteCode = jsonStr.getBytes(Charset.forName("UTF-8"));

        return byteCode;
    }

    /**
     * Returns null for null input, an unsupported encoding, unparsable text, or a present key with
     * a value of the wrong type. Otherwise every missing key falls back to the initial value of
     * its local variable.
     */
    public static MatchSyncMessage fromBytes(byte[] byteCode) {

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
        String playerId1 = "";
        String playerId2 = "";
        String playerId3 = "";
        String playerId4 = "";
        boolean value1Updated = false;
        boolean value2Updated = false;
        boolean value3Updated = false;
        boolean value4Updated = false;
        boolean isSenderQuit = false;

        // -1 marks an index the sender omitted, while a freshly constructed message holds 0.
        int receivedIndex = -1;
        int senderIndex = -1;
        int valuedUpdatePlayerIndex = -1;

        int playerCount = 0;
        int dataType = 0;
        boolean autoMatchComplete = false;
        // Played card and bid fall back to -1 when absent, which differs from the 0 a new instance
        // starts with.
        int playedCardValue = -1, bidedCallValue = -1;
        String playerName = "";

        try {
            JSONObject dataObj = new JSONObject(jsonStr);

            autoMatchComplete = dataObj.has("isAutoMatchComplete") ? dataObj.getBoolean("isAutoMatchComplete") : false;

            dataType = dataObj.has("data_type") ? dataObj.getInt("data_type") : 0;
            gameState = dataObj.has("gameState") ? dataObj.getInt("gameState") : 0;
            // A missing card key leaves that slot at 0. For example, a payload with only
            // "playersCard51":9 yields 9 in the last slot and 0 in every other slot.
            for (i = 0; i < 52; i++) {
                str = "playersCard" + String.valueOf(i);
                cards[i] = dataObj.has(str) ? dataObj.getInt(str) : cards[i];
            }

            playerId1 = dataObj.has("firstPlayerID") ? dataObj.getString("firstPlayerID") : "";
            playerId2 = dataObj.has("secondPlayerID") ? dataObj.getString("secondPlayerID") : "";
            playerId3 = dataObj.has("thirdPlayerID") ? dataObj.getString("thirdPlayerID") : "";
            playerId4 = dataObj.has("forthPlayerID") ? dataObj.getString("forthPlayerID") : "";

            // Each flag falls back to false. For example, a payload carrying only
            // "isThirdPlayerValueUpdated":true gives false, false, true, false for seats one to
            // four.
            value1Updated = dataObj.has("isFirstPlayerValueUpdated") ? dataObj.getBoolean("isFirstPlayerValueUpdated") : value1Updated;
            value2Updated = dataObj.has("isSecondPlayerValueUpdated") ? dataObj.getBoolean("isSecondPlayerValueUpdated") : value2Updated;
            value3Updated = dataObj.has("isThirdPlayerValueUpdated") ? dataObj.getBoolean("isThirdPlayerValueUpdated") : value3Updated;
            value4Updated = dataObj.has("isForthPlayerValueUpdated") ? dataObj.getBoolean("isForthPlayerValueUpdated") : value4Updated;

            isSenderQuit = dataObj.has("isSenderQuit") ? dataObj.getBoolean("isSenderQuit") : isSenderQuit;

            receivedIndex = dataObj.has("receiverIndex") ? dataObj.getInt("receiverIndex") : receivedIndex;
            senderIndex = dataObj.has("senderIndex") ? dataObj.getInt("senderIndex") : senderIndex;
            valuedUpdatePlayerIndex = dataObj.has("valueUpdatedPlayerIndex") ? dataObj.getInt("valueUpdatedPlayerIndex") : valuedUpdatePlayerIndex;

            playerCount = dataObj.has("noOfBluetoothPlayer") ? dataObj.getInt("noOfBluetoothPlayer") : playerCount;

            playedCardValue = dataObj.has("playedCardValue") ? dataObj.getInt("playedCardValue") : playedCardValue;

            bidedCallValue = dataObj.has("bidedCallValue") ? dataObj.getInt("bidedCallValue") : bidedCallValue;
            playerName = dataObj.has("playerName") ? dataObj.getString("playerName") : playerName;

        } catch (JSONException e) {
            // Because one wrongly typed value aborts the whole parse, the caller receives null
            // rather than a message with only some fields set.
            e.printStackTrace();
            return null;
        }

        // The 52-slot array made by the constructor is immediately replaced with the parsed cards.
        MatchSyncMessage matchMsg = new MatchSyncMessage();
        matchMsg.dataType = dataType;
        matchMsg.reserved = 0;
        matchMsg.autoMatchComplete = autoMatchComplete;
        matchMsg.playersCards = cards;
        matchMsg.gameState = gameState;
        matchMsg.firstPlayerId = playerId1;
        matchMsg.secondPlayerId = playerId2;
        matchMsg.thirdPlayerId = playerId3;
        matchMsg.forthPlayerId = playerId4;
        matchMsg.firstPlayerValueUpdated = value1Updated;
        matchMsg.secondPlayerValueUpdated = value2Updated;
        matchMsg.thirdPlayerValueUpdated = value3Updated;
        matchMsg.forthPlayerValueUpdated = value4Updated;
        matchMsg.senderQuit = isSenderQuit;

        matchMsg.receiverIndex = receivedIndex;
        matchMsg.senderIndex = senderIndex;
        matchMsg.valueUpdatedPlayerIndex = valuedUpdatePlayerIndex;

        matchMsg.bluetoothPlayerCount = playerCount;
        matchMsg.playedCardValue = playedCardValue;
        matchMsg.bidedCallValue = bidedCallValue;
        matchMsg.playerName = playerName;

        return matchMsg;
    }
}
