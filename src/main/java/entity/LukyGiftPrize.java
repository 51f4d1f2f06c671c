/*
 * Parses one prize record from a JSON string into fields for a sending side and a receiving side
 * (index, head image, name and levels), the item and room, a cash amount and four odds counters.
 * The constructor does all the parsing, and the setters only overwrite values afterwards.
 * getnOddsTotal combines the four counters into one weighted total.
 */
package entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LukyGiftPrize {

	private int nFIdx;
	private String szFHead;
	private String FUserName;
	private int nHide;
	private int nFLevel;
	private int nFUserLevel;
	private int nTIdx;
	private String szTHead;
	private String TUserName;
	private int nTLevel;
	private int nTUserLevel;
	private int itemidx;
	private String roomidx;
	private String roomName;
	private int zbIdx;
	private long nCash;
	private int nOdds10;
	private int nOdds50;
	private int nOdds100;
	private int nOdds500;

	/**
	 * Reads the keys strictly in the order below with the throwing getInt, getLong and getString
	 * calls. The first missing or mistyped key raises JSONException and stops the parse: the
	 * fields read before it keep their values, and every later field stays at 0 or null. For
	 * example, if "nHide" is absent, nFIdx, szFHead and FUserName are set but nFLevel through
	 * nOdds500 are not. Malformed JSON leaves every field at its default.
	 */
	public LukyGiftPrize(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			nFIdx = jsonObject.getInt("nFIdx");
			szFHead = jsonObject.getString("szFHead");
			FUserName = jsonObject.getString("FUserName");
			nHide = jsonObject.getInt("nHide");
			nFLevel = jsonObject.getInt("nFLevel");
			nFUserLevel = jsonObject.getInt("nFUserLevel");
			nTIdx = jsonObject.getInt("nTIdx");
			szTHead = jsonObject.getString("szTHead");
			TUserName = jsonObject.getString("TUserName");
			nTLevel = jsonObject.getInt("nTLevel");
			nTUserLevel = jsonObject.getInt("nTUserLevel");
			itemidx = jsonObject.getInt("itemidx");
			roomidx = jsonObject.getString("roomidx");
			roomName = jsonObject.getString("roomidx");
			zbIdx = jsonObject.getInt("zbIdx");
			// Read as a long, unlike the int fields around it, so cash values beyond the int range
			// are kept.
			nCash = jsonObject.getLong("nCash");
			nOdds10 = jsonObject.getInt("nOdds10");
			nOdds50 = jsonObject.getInt("nOdds50");
			nOdds100 = jsonObject.getInt("nOdds100");
			nOdds500 = jsonObject.getInt("nOdds500");
		}catch (JSONException e){
			// Only the stack trace is reported; the caller still gets an object and no sign that
			// parsing stopped early.
			e.printStackTrace();
		}
	}

	public String getFUserName() {
		return FUserName;
	}

	public int getItemidx() {
		return itemidx;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getRoomidx() {
		return roomidx;
	}

	public String getSzFHead() {
		return szFHead;
	}

	public String getSzTHead() {
		return szTHead;
	}

	public String getTUserName() {
		return TUserName;
	}

	public int getZbIdx() {
		return zbIdx;
	}

	public long getnCash() {
		return nCash;
	}

	public int getnFIdx() {
		return nFIdx;
	}

	public int getnFLevel() {
		return nFLevel;
	}

	public int getnFUserLevel() {
		return nFUserLevel;
	}

	public int getnHide() {
		return nHide;
	}

	public int getnOdds10() {
		return nOdds10;
	}

	public int getnOdds100() {
		return nOdds100;
	}

	public int getnOdds50() {
		return nOdds50;
	}

	public int getnOdds500() {
		return nOdds500;
	}

	/**
	 * Weights each counter by the multiplier in its name and sums them in int arithmetic; for
	 * example nOdds10 2, nOdds50 1 and the rest 0 give 2*10 + 1*50 = 70.
	 */
	public int getnOddsTotal() {
		return getnOdds10() * 10 + getnOdds50() * 50 + getnOdds100() * 100 + getnOdds500() * 500;
	}

	public int getnTIdx() {
		return nTIdx;
	}

	public int getnTLevel() {
		return nTLevel;
	}

	public int getnTUserLevel() {
		return nTUserLevel;
	}

	public void setFUserName(String FUserName) {
		this.FUserName = FUserName;
	}

	public void setItemidx(int itemidx) {
		this.itemidx = itemidx;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRoomidx(String roomidx) {
		this.roomidx = roomidx;
	}

	public void setSzFHead(String szFHead) {
		this.szFHead = szFHead;
	}

	public void setSzTHead(String szTHead) {
		this.szTHead = szTHead;
	}

	public void setTUserName(String TUserName) {
		this.TUserName = TUserName;
	}

	public void setZbIdx(int zbIdx) {
		this.zbIdx = zbIdx;
	}

	public void setnCash(long nCash) {
		this.nCash = nCash;
	}

	public void setnFIdx(int nFIdx) {
		this.nFIdx = nFIdx;
	}

	public void setnFLevel(int nFLevel) {
		this.nFLevel = nFLevel;
	}

	public void setnFUserLevel(int nFUserLevel) {
		this.nFUserLevel = nFUserLevel;
	}

	public void setnHide(int nHide) {
		this.nHide = nHide;
	}

	public void setnOdds10(int nOdds10) {
		this.nOdds10 = nOdds10;
	}

	public void setnOdds100(int nOdds100) {
		this.nOdds100 = nOdds100;
	}

	public void setnOdds50(int nOdds50) {
		this.nOdds50 = nOdds50;
	}

	public void setnOdds500(int nOdds500) {
		this.nOdds500 = nOdds500;
	}

	public void setnTIdx(int nTIdx) {
		this.nTIdx = nTIdx;
	}

	public void setnTLevel(int nTLevel) {
		this.nTLevel = nTLevel;
	}

	public void setnTUserLevel(int nTUserLevel) {
		this.nTUserLevel = nTUserLevel;
	}
}
