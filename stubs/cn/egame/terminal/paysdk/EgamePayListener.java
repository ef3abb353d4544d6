/* Stand-in for the Telecom egame pay SDK's EgamePayListener (the SDK is not in this source). */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void paySuccess(String feeName);

	void payFailed(String feeName, int errorCode);

	void payCancel(String feeName);
}
