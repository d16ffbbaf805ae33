package com.belbeza.GemsJourney;

import java.util.ArrayList;

/**
 * The game's message queue (CCGameRenderer.cMSG): messages are appended in order and read by
 * index, so CCActMsg also handles those appended while it drains the queue.
 */
public class CCMsgQueue {
	private final ArrayList<C_MSG> mQueue = new ArrayList<C_MSG>();
	//---------------------------------------------
	public void SendMessage(int msg, int w1, int w2) {
		SendMessage(msg, w1, w2, 0, 0, 0);
	}
	//---------------------------------------------
	public void SendMessage(int msg, int w1, int w2, int w3, int x, int y) {
		mQueue.add(new C_MSG(msg, w1, w2, w3, x, y));
	}
	//---------------------------------------------
	public int GetMessageQueueLength() {
		return mQueue.size();
	}
	//---------------------------------------------
	public C_MSG GetMessageQueue(int index) {
		return mQueue.get(index);
	}
	//---------------------------------------------
	public void RemoveAllMsgQueue() {
		mQueue.clear();
	}
}
