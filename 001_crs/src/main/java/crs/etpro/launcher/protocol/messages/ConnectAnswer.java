/*
 * Maps each one-byte answer code of a connect reply to its outcome and back. The static lookup
 * table is filled from values() once, when the enum loads.
 */
package crs.etpro.launcher.protocol.messages;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ConnectAnswer {
	OK((byte)1), KO_OTHER_CLIENT_CONNECTED((byte)2), KO_HIJACKABLE_SESSION((byte)3), KO_WRONG_SERVER_VERSION((byte)4); 
		
		private byte code;
		
		private static Map<Byte, ConnectAnswer> codeToConnectAnswerMap = new ConcurrentHashMap<Byte, ConnectAnswer>();
		static {
			for (ConnectAnswer connectAnswer : ConnectAnswer.values()) {
				codeToConnectAnswerMap.put(connectAnswer.code, connectAnswer);
			}
		}
		
		private ConnectAnswer(byte code) {
			this.code = code;
		}
		
		public byte getCode() {
			return code;
		}
		
		/**
		 * Returns null for a code that has no constant, such as 0 or 5; fromCode((byte)3) gives
		 * KO_HIJACKABLE_SESSION.
		 */
		public static ConnectAnswer fromCode(byte code) {
			return codeToConnectAnswerMap.get(code);
		}
}
