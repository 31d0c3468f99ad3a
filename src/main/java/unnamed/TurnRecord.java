package unnamed;

/**
 * Every numeric field is boxed, so a key missing from the JSON stays null instead of becoming 0.
 * Only some fields have getters.
 */
public class TurnRecord {

	@JsonField("Goods") @FieldMarker
	private String goods;
	@JsonField("DestinationCountryName") @FieldMarker
	private String destinationCountryName;
	@JsonField("OriginCountryName") @FieldMarker
	private String originCountryName;
	@JsonField("Plaque") @FieldMarker
	private String plaque;
	/**
	 * The JSON key is spelled "TeminalName" and must match the payload exactly, or the field stays
	 * null.
	 */
	@JsonField("TeminalName") @FieldMarker
	private String terminalName;
	/**
	 * Timestamps are kept as the raw strings from the JSON and are never parsed here.
	 */
	@JsonField("ReservedAt") @FieldMarker
	private String reservedAt;
	@JsonField("TurnGroupName") @FieldMarker
	private String turnGroupName;
	@JsonField("UserUsername") @FieldMarker
	private String userUsername;
	@JsonField("VehicleCapacityName") @FieldMarker
	private String vehicleCapacityName;
	@JsonField("VehicleLoaderTypeName") @FieldMarker
	private String vehicleLoaderTypeName;
	@JsonField("DriverCountryName") @FieldMarker
	private String driverCountryName;
	@JsonField("DriverPhone") @FieldMarker
	private String driverPhone;
	@JsonField("DriverName") @FieldMarker
	private String driverName;

	@JsonField("DriverIdentificationNumber") @FieldMarker
	private String driverIdentificationNumber;
	/**
	 * Weight is kept as a string, so no numeric parsing or rounding happens in this class.
	 */
	@JsonField("Weight") @FieldMarker
	private String weight;
	/**
	 * Integer rather than int, so an absent SuspensionId stays null.
	 */
	@JsonField("SuspensionId") @FieldMarker
	private Integer suspensionId;
	@JsonField("TurnGroupID") @FieldMarker
	private Integer turnGroupId;
	@JsonField("CalledUsername") @FieldMarker
	private String calledUsername;
	@JsonField("UserNationalID") @FieldMarker
	private String userNationalId;
	@JsonField("TerminalCode") @FieldMarker
	private Integer terminalCode;
	@JsonField("IsCalled") @FieldMarker
	private Integer isCalled;
	@JsonField("IsReserved") @FieldMarker
	private Integer isReserved;
	/**
	 * This key uses an underscore ("Reserved_code"), unlike its neighbours, and has to stay
	 * exactly as written.
	 */
	@JsonField("Reserved_code") @FieldMarker
	private Integer reservedCode;
	@JsonField("ReservedPrice") @FieldMarker
	private String reservedPrice;
	/**
	 * This flag is a Boolean, while IsCalled, IsReserved and IsExit are Integers, so the payload
	 * types differ per flag.
	 */
	@JsonField("VehicleIsEmpty") @FieldMarker
	private Boolean vehicleIsEmpty;
	@JsonField("VehicleLoaderTypeCode") @FieldMarker
	private Integer vehicleLoaderTypeCode;
	@JsonField("VehicleCapacityCode") @FieldMarker
	private Integer vehicleCapacityCode;
	@JsonField("VehicleCountryName") @FieldMarker
	private String vehicleCountryName;
	@JsonField("VehicleCountryCode") @FieldMarker
	private Integer vehicleCountryCode;
	@JsonField("IsExit") @FieldMarker
	private Integer isExit;
	@JsonField("ExitedAt") @FieldMarker
	private String exitedAt;
	@JsonField("ExitedUsername") @FieldMarker
	private String exitedUsername;
	/**
	 * The key "TurnGroupIdUnic" is used as it stands and must match the payload.
	 */
	@JsonField("TurnGroupIdUnic") @FieldMarker
	private Integer turnGroupIdUnic;
	@JsonField("DestinationCountryCode") @FieldMarker
	private Integer destinationCountryCode;
	@JsonField("OriginCountryCode") @FieldMarker
	private Integer originCountryCode;
	@JsonField("DriverCountryCode") @FieldMarker
	private Integer driverCountryCode;
	@JsonField("TurnGroupCode") @FieldMarker
	private Integer turnGroupCode;
	@JsonField("CMR") @FieldMarker
	private String cmr;
	@JsonField("ExitPermission") @FieldMarker
	private Integer exitPermission;
	@JsonField("ExitPermissionCode") @FieldMarker
	private Integer exitPermissionCode;
	@JsonField("ExitPermissionAt") @FieldMarker
	private String exitPermissionAt;
	@JsonField("ExitPermissionUsername") @FieldMarker
	private String exitPermissionUsername;
	@JsonField("ExitPermissionUserId") @FieldMarker
	private String exitPermissionUserId;
	@JsonField("ExitPermissionPrint") @FieldMarker
	private Integer exitPermissionPrint;
	@JsonField("ExitPermissionPrintAt") @FieldMarker
	private String exitPermissionPrintAt;
	@JsonField("ExitPermissionPrintUserId") @FieldMarker
	private String exitPermissionPrintUserId;
	@JsonField("PlateTypeCode") @FieldMarker
	private Integer plateTypeCode;
	@JsonField("PlateTypeTitle") @FieldMarker
	private String plateTypeTitle;
	@JsonField("CanceledTurn") @FieldMarker
	private Integer canceledTurn;
	@JsonField("CanceledTurnAt") @FieldMarker
	private String canceledTurnAt;
	@JsonField("CanceledTurnUserId") @FieldMarker
	private String canceledTurnUserId;
	@JsonField("CanceledTurnDescription") @FieldMarker
	private String canceledTurnDescription;
	@JsonField("UpdatedAt") @FieldMarker
	private String updatedAt;
	@JsonField("CreatedAt") @FieldMarker
	private String createdAt;
	@JsonField("CalledAt") @FieldMarker
	private String calledAt;
	@JsonField("CallingForAt") @FieldMarker
	private String callingForAt;

	public String getDestinationCountryName() {
		return destinationCountryName;
	}

	public String getDriverCountryName() {
		return driverCountryName;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public String getGoods() {
		return goods;
	}

	public String getOriginCountryName() {
		return originCountryName;
	}

	public String getPlaque() {
		return plaque;
	}

	public String getReservedAt() {
		return reservedAt;
	}

	/**
	 * The getter name follows the JSON key spelling, so renaming it means changing every caller.
	 */
	public String getTeminalName() {
		return terminalName;
	}

	public String getTurnGroupName() {
		return turnGroupName;
	}

	public String getUserUsername() {
		return userUsername;
	}

	public String getVehicleCapacityName() {
		return vehicleCapacityName;
	}

	public String getVehicleLoaderTypeName() {
		return vehicleLoaderTypeName;
	}
}
