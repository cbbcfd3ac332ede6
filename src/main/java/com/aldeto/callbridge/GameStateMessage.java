/*
 * Serializes a smaller state update as UTF-8 JSON: data type, game state, the three player
 * indexes, and the played card, bid and trump values, with no player IDs, name or cards. Its keys
 * match the ones GameRoundMessage.fromBytes reads, so parsing this payload there gives empty
 * player IDs, an empty name and a 52-slot card array of zeros.
 */
package com.aldeto.callbridge;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class GameStateMessage {
    private static String LOG_TAG = "GameDebug";
    int playedCardValue = 0, bidedCallValue = 0;
    int trumpType = -1, trumpBiddedValue = 0;
    int gameState = 0;
    int receiverIndex = 0, senderIndex = 0, valueUpdatedPlayerIndex = 0;
    public int dataType;

    public byte[] toBytes() {

        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("data_type", dataType);
            dataObj.put("gameState", gameState);

            dataObj.put("receiverIndex", receiverIndex);
            dataObj.put("senderIndex", senderIndex);
            dataObj.put("valueUpdatedPlayerIndex", valueUpdatedPlayerIndex);

            dataObj.put("playedCardValue", playedCardValue);
            dataObj.put("bidedCallValue", bidedCallValue);

            dataObj.put("trumpType", trumpType);
            dataObj.put("trumpBiddedValue", trumpBiddedValue);


        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the method returns null instead of
            // bytes.
            e.printStackTrace();
            return null;
        }
        String jsonStr = dataObj.toString();

        return jsonStr.getBytes(Charset.forName("UTF-8"));
    }

}
