/*
 * Names the string constants used as event types for room life-cycle, device membership, volume,
 * shot, heartbeat, exit, timing, drone-live and join events, plus action and extra keys, and
 * carries an optional ChatMessage alongside the inherited sender and type. Events are built with a
 * sender and one of these type strings, and the chat message is attached afterwards through the
 * setter. Parceling covers only the chat message, so an event rebuilt by CREATOR has a null sender
 * and type and the Default thread mode.
 */
package com.galvovex.game.model.event;

import android.os.Parcel;

import com.galvovex.game.model.message.ChatMessage;

/**
 * 游戏房间管理事件类
 *
 */
public class GameEvent extends Event<String> {

	/**
	 * 游戏事件
	 */
	public static final String ACTION_GAME_EVENT = "com.galvovex.game.ACTION_GAME_EVENT";
	/**
	 * 设备事件
	 */
	public static final String ACTION_DEVICE_EVENT = "com.galvovex.game.ACTION_DEVICE_EVENT";

	/**
	 * 游戏事件类型的附加字段
	 */
	public static final String EXTRA_EVENT_TYPE = "com.galvovex.game.EXTRA_EVENT_TYPE";

	/**
	 * 事件类型-游戏开始
	 */
	public static final String EVENT_TYPE_START_GAME = "com.galvovex.game.EVENT_TYPE_START_GAME";
	/**
	 * 事件类型-游戏暂停
	 */
	public static final String EVENT_TYPE_PAUSE_GAME = "com.galvovex.game.EVENT_TYPE_PAUSE_GAME";
	/**
	 * 事件类型-游戏继续
	 */
	public static final String EVENT_TYPE_CONTINUE_GAME = "com.galvovex.game.EVENT_TYPE_CONTINUE_GAME";
	/**
	 * 事件类型-游戏结束
	 */
	public static final String EVENT_TYPE_GAME_OVER = "com.galvovex.game.EVENT_TYPE_GAME_OVER";
	/**
	 * 事件类型-游戏终止
	 */
	public static final String EVENT_TYPE_TERMINATE_GAME = "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME";
	/**
	 * 事件类型-设备加入
	 */
	public static final String EVENT_TYPE_ADD_DEVICE = "com.galvovex.game.EVENT_TYPE_ADD_DEVICE";
	/**
	 * 事件类型-设备移除
	 */
	public static final String EVENT_TYPE_REMOVE_DEVICE = "com.galvovex.game.EVENT_TYPE_REMOVE_DEVICE";
	/**
	 * 事件类型-媒体音量设定
	 */
	public static final String EVENT_TYPE_SET_VOLUME = "com.galvovex.game.EVENT_TYPE_SET_VOLUME";
	/**
	 * 事件类型-本地媒体音量设定
	 */
	public static final String EVENT_TYPE_LOCAL_SET_VOLUME = "com.galvovex.game.EVENT_TYPE_LOCAL_SET_VOLUME";

	/**
	 * 本地枪事件-射击
	 */
	public static final String EVENT_TYPE_LOCAL_SHOT = "com.galvovex.game.EVENT_TYPE_LOCAL_SHOT";

	/**
	 * 其他枪事件-射击
	 */
	public static final String EVENT_TYPE_SHOT = "com.galvovex.game.EVENT_TYPE_SHOT";
	/**
	 * 其他枪事件-踢出游戏
	 */
	public static final String EVENT_TYPE_KICK_OUT = "com.galvovex.game.EVENT_TYPE_KICK_OUT";
	/**
	 * 其他枪事件-回血
	 */
	public static final String EVENT_TYPE_RECOVER_BLOOD = "com.galvovex.game.EVENT_TYPE_RECOVER_BLOOD";

	/**
	 * 其他枪事件-心跳
	 */
	public static final String EVENT_TYPE_HEART_BEAT = "com.galvovex.game.EVENT_TYPE_HEART_BEAT";

	/**
	 * 其他枪事件-成员退出
	 */
	public static final String EVENT_TYPE_MEMBER_EXIT = "com.galvovex.game.EVENT_TYPE_MEMBER_EXIT";

	/**
	 * 其他枪事件-房主退出
	 */
	public static final String EVENT_TYPE_HOMEOWNER_EXIT = "com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT";

	/**
	 * 其他枪事件-定时
	 */
	public static final String EVENT_TYPE_TIMING = "com.galvovex.game.EVENT_TYPE_TIMING";
	
	/**
	 * 事件类型-无人机直播终止
	 */
	public static final String EVENT_TYPE_DRONE_LIVE_TERMINATE = "com.galvovex.game.EVENT_TYPE_DRONE_LIVE_TERMINATE";
	
	/**
	 * 其他枪事件-加入游戏
	 */
	public static final String EVENT_TYPE_JOIN_GAME = "com.galvovex.game.EVENT_TYPE_JOIN_GAME";

	/**
	 * 聊天消息
	 */
	private ChatMessage chatMessage;

	/**
	 * Null unless setChatMessage was called or the parcel held a message.
	 */
	public ChatMessage getChatMessage() {
		return chatMessage;
	}

	public void setChatMessage(ChatMessage chatMessage) {
		this.chatMessage = chatMessage;
	}

	/**
	 * Goes through Event's two-argument constructor, so the thread mode stays Default until
	 * setThreadMode changes it.
	 */
	public GameEvent(Object sender, String type) {
		super(sender, type);
	}

	/**
	 * Calls Event's no-argument constructor implicitly and reads back only the chat message
	 * written by writeToParcel.
	 */
	protected GameEvent(Parcel in) {
		chatMessage = in.readParcelable(ChatMessage.class.getClassLoader());
	}

	/**
	 * Android's Parcelable contract looks up this public static field by name to rebuild single
	 * events and arrays of them.
	 */
	public static final Creator<GameEvent> CREATOR = new Creator<GameEvent>() {
		@Override
		public GameEvent createFromParcel(Parcel in) {
			return new GameEvent(in);
		}

		@Override
		public GameEvent[] newArray(int size) {
			return new GameEvent[size];
		}
	};

	/**
	 * Zero declares that the written data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes the message's class name ahead of its contents, which readParcelable needs,
		// together with the ChatMessage class loader, to rebuild it; a null message round-trips as
		// null.
		parcel.writeParcelable(chatMessage, i);
	}
}
