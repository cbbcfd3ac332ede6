/*
 * Builds one game event as a JSON object under fixed keys and returns it as UTF-8 bytes. The event
 * holds the data type, game state, sender and receiver indices, updated player index, played card,
 * bid and quit flag. It returns null instead when building the JSON throws, so callers must handle
 * a null result.
 */
package com.aldeto.callbridge;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMessage {
	private static String TAG = "GameDebug";
	public int dataType;

	int playedCardValue = 0;
	int bidedCallValue = 0;

	int gameState = 0;
	int receiverIndex = 0;
	int senderIndex = 0;
	int valueUpdatedPlayerIndex = 0;
	boolean isSenderQuit = false;

	public byte[] toJsonBytes() {
		JSONObject object = new JSONObject();
		try {
			object.put("data_type", dataType);
			object.put("gameState", this.gameState);
			object.put("receiverIndex", this.receiverIndex);
			object.put("senderIndex", this.senderIndex);
			object.put("valueUpdatedPlayerIndex", this.valueUpdatedPlayerIndex);
			object.put("playedCardValue", this.playedCardValue);
			object.put("bidedCallValue", this.bidedCallValue);
			object.put("isSenderQuit", this.isSenderQuit);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
        // UTF-8 is named explicitly, so the bytes do not depend on the platform's default charset.
        return object.toString().getBytes(Charset.forName("UTF-8"));
    }
}
