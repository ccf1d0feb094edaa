package mitaza.client.android;

/**
 * One row of a train timetable: a station (or a train code), two times and the distance.
 */
public class TransPojo {
	private String TrainStation;
	private String ArriveTime;
	private String StartTime;
	private String KM;

	public String getTrainStation() {
		return TrainStation;
	}

	public void setTrainStation(String TrainStation) {
		this.TrainStation = TrainStation;
	}

	public String getArriveTime() {
		return ArriveTime;
	}

	public void setArriveTime(String ArriveTime) {
		this.ArriveTime = ArriveTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public String getKM() {
		return KM;
	}

	public void setKM(String KM) {
		this.KM = KM;
	}
}
