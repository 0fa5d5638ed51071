/*
 * Hands out increasing upload sequence numbers starting at 1, atomically across threads.
 */
package com.velralio.android.specialhouse.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class UploadSeqGenerator {
	private static final AtomicInteger REQUEST_SEQ = new AtomicInteger(1);

	public static int getSeq() {
		return REQUEST_SEQ.getAndIncrement();
	}
}
