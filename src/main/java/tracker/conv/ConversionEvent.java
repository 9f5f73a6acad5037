/*
 * Mutable holder for one conversion report: an event name, an integer value and a time string.
 * Tracker creates it and EventEncoder reads it to build the encrypted payload.
 */
package tracker.conv;

public class ConversionEvent {

	private String eventName;

	private int value;

	private String convTime;

	public ConversionEvent(String eventName, int value, String convTime) {
		this.eventName = eventName;
		this.value = value;
		this.convTime = convTime;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setConvTime(String convTime) {
		this.convTime = convTime;
	}

	public String getConvTime() {
		return convTime;
	}

}
