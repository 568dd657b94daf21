/*
 * Carries one fee standard as plain mutable fields read and written through getter and setter
 * pairs, plus a nested enum that pairs formula kinds with numeric codes. No accessor consults the
 * enum, and no method derives one field from another, so values pass in and out unchanged. Amounts
 * and rates are double or float, flags and counts are mostly int, and dates and codes are text.
 * That choice decides what an unset field reads as: 0, 0.0 or null.
 */
package tw.pelrolio.android.bean.Report;

public class ReportFeeStandardSettingBean {
	
	/**
	 * 费用标准 表达式相关枚举
	 *
	 */
	public enum StanFormulaEnum{
		//固定★
		Fixed(1),
		//建筑面积★
		BuildArea(2),
		//车位面积★
		ParkArea(3),
		//用量★
		Dosage(4),
		//套内面积★
		InteriorArea(5),
		//单价×数量★
		PriceAmount(6),
		//单价×天数★
		PriceDays(7),
		//物业费★
		ManageFees(8),
		//花园面积★
		GardenArea(9),
		//物业面积★
		PropertyArea(10),
		//建筑面积×单价★
		BuildAreaAmount(11),
		//建筑面积×天数★
		BuildAreaDay(12),
		//建筑面积外基数★
		BuildAreaOnly(13),
		//季_固定★
		QuarterFixed(20),
		//季_建筑面积★
		QuarterBuildArea(21),
		//季_套内面积★
		QuarterInteriorArea(22),
		//季_花园面积★
		QuarterGardenArea(23),
		//季_车位面积★
		QuarterParkArea(24);
		
		/**
		 * The numeric code for each constant; only the constructor writes it and only toString
		 * reads it, so the code leaves the enum solely as text. Codes jump from 13 to 20, so they
		 * cannot serve as array indexes or stand in for ordinal(): QuarterFixed has code 20 but
		 * ordinal 13.
		 */
		private int type;
		
		/**
		 * Enum constructors are implicitly private; each constant above passes its code in here
		 * once, when the enum class initializes.
		 */
		private StanFormulaEnum(int type) {
			this.type = type;
		}
		/**
		 * Returns the code, not the constant name: BuildArea.toString() gives "2", and string
		 * concatenation also yields "2", while name() still gives "BuildArea". Enum.valueOf
		 * matches names only, so valueOf("2") throws IllegalArgumentException; mapping a code back
		 * to a constant means scanning values() and comparing toString().
		 */
		@Override
		public String toString() {
			return String.valueOf(type);
		}
	}
	
	private String StanID;
	/**
	 * An int here, whereas ReportDispatchSingleDetailBean holds CommID as a String.
	 */
	private int CommID;
	private String CostID;
	private String StanSign;
	private String StanName;
	private String StanExplain;
	/**
	 * StanFormula and StanFormulaName are set separately, so nothing keeps the name in step with
	 * the code; the same goes for IsLock with IsLockName and IsCanUpdate with IsCanUpdateName.
	 */
	private String StanFormula;
	private String StanFormulaName;
	/**
	 * A double amount: decimal fractions such as 0.1 are not stored exactly, so totals built from
	 * it may need rounding before display; unset, it reads 0.0.
	 */
	private double StanAmount;
	private String StanStartDate;
	private String StanEndDate;
	private int IsCondition;
	private String ConditionField;
	/**
	 * A float holds only about seven significant decimal digits, fewer than the double StanAmount,
	 * so a rate widened to double changes visibly, e.g. 0.1f becomes 0.10000000149011612.
	 */
	private float DelinRates;
	private int DelinDelay;
	private int IsDelete;
	private int IsStanRange;
	private int ChargeCycle;
	private int ManageFeesStyle;
	private String ManageFeesAmount;
	private String CorpStanID;
	private String CorpCostID;
	/**
	 * AmountRounded, Modulus and RoundingNum are plain ints with no range checks; each reads 0
	 * until set.
	 */
	private int AmountRounded;
	private int Modulus;
	private String DelinType;
	private String DelinDay;
	/**
	 * An int, while IsCanUpdate below is a String, so the two flags are tested differently: == for
	 * this one and equals for the other.
	 */
	private int IsLock;
	private String IsLockName;	
	private String IsCanUpdate;
	private String IsCanUpdateName;
	private int CostSNum;
	private String CostName;
	private int CostType;
	private int CostGeneType;
	private int DueDate;
	private String AccountsSign;
	private String AccountsName;
	private int RoundingNum;
	private int IsBank;
	private String SysCostSign;
	private String CostCode;
	
	/**
	 * These end values are text with no parsing; ordering them as strings works only when all of
	 * them share one fixed-width layout.
	 */
	private String StanEndDay;
	private String StanEndHit;
	public String getStanID() {
		return StanID;
	}
	public void setStanID(String stanID) {
		StanID = stanID;
	}
	public int getCommID() {
		return CommID;
	}
	public void setCommID(int commID) {
		CommID = commID;
	}
	public String getCostID() {
		return CostID;
	}
	public void setCostID(String costID) {
		CostID = costID;
	}
	public String getStanSign() {
		return StanSign;
	}
	public void setStanSign(String stanSign) {
		StanSign = stanSign;
	}
	public String getStanName() {
		return StanName;
	}
	public void setStanName(String stanName) {
		StanName = stanName;
	}
	public String getStanExplain() {
		return StanExplain;
	}
	public void setStanExplain(String stanExplain) {
		StanExplain = stanExplain;
	}
	public String getStanFormula() {
		return StanFormula;
	}
	public void setStanFormula(String stanFormula) {
		StanFormula = stanFormula;
	}
	public double getStanAmount() {
		return StanAmount;
	}
	public void setStanAmount(double stanAmount) {
		StanAmount = stanAmount;
	}
	public String getStanStartDate() {
		return StanStartDate;
	}
	public void setStanStartDate(String stanStartDate) {
		StanStartDate = stanStartDate;
	}
	public String getStanEndDate() {
		return StanEndDate;
	}
	public void setStanEndDate(String stanEndDate) {
		StanEndDate = stanEndDate;
	}
	public int getIsCondition() {
		return IsCondition;
	}
	public void setIsCondition(int isCondition) {
		IsCondition = isCondition;
	}
	public String getConditionField() {
		return ConditionField;
	}
	public void setConditionField(String conditionField) {
		ConditionField = conditionField;
	}
	public float getDelinRates() {
		return DelinRates;
	}
	public void setDelinRates(float delinRates) {
		DelinRates = delinRates;
	}
	public int getDelinDelay() {
		return DelinDelay;
	}
	public void setDelinDelay(int delinDelay) {
		DelinDelay = delinDelay;
	}
	public int getIsDelete() {
		return IsDelete;
	}
	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}
	public int getIsStanRange() {
		return IsStanRange;
	}
	public void setIsStanRange(int isStanRange) {
		IsStanRange = isStanRange;
	}
	public int getChargeCycle() {
		return ChargeCycle;
	}
	public void setChargeCycle(int chargeCycle) {
		ChargeCycle = chargeCycle;
	}
	public int getManageFeesStyle() {
		return ManageFeesStyle;
	}
	public void setManageFeesStyle(int manageFeesStyle) {
		ManageFeesStyle = manageFeesStyle;
	}
	public String getManageFeesAmount() {
		return ManageFeesAmount;
	}
	public void setManageFeesAmount(String manageFeesAmount) {
		ManageFeesAmount = manageFeesAmount;
	}
	public String getCorpStanID() {
		return CorpStanID;
	}
	public void setCorpStanID(String corpStanID) {
		CorpStanID = corpStanID;
	}
	public String getCorpCostID() {
		return CorpCostID;
	}
	public void setCorpCostID(String corpCostID) {
		CorpCostID = corpCostID;
	}
	public int getAmountRounded() {
		return AmountRounded;
	}
	public void setAmountRounded(int amountRounded) {
		AmountRounded = amountRounded;
	}
	public int getModulus() {
		return Modulus;
	}
	public void setModulus(int modulus) {
		Modulus = modulus;
	}
	public String getDelinType() {
		return DelinType;
	}
	public void setDelinType(String delinType) {
		DelinType = delinType;
	}
	public String getDelinDay() {
		return DelinDay;
	}
	public void setDelinDay(String delinDay) {
		DelinDay = delinDay;
	}
	public int getIsLock() {
		return IsLock;
	}
	public void setIsLock(int isLock) {
		IsLock = isLock;
	}
	public String getIsCanUpdate() {
		return IsCanUpdate;
	}
	public void setIsCanUpdate(String isCanUpdate) {
		IsCanUpdate = isCanUpdate;
	}
	public String getIsCanUpdateName() {
		return IsCanUpdateName;
	}
	public void setIsCanUpdateName(String isCanUpdateName) {
		IsCanUpdateName = isCanUpdateName;
	}
	public int getCostSNum() {
		return CostSNum;
	}
	public void setCostSNum(int costSNum) {
		CostSNum = costSNum;
	}
	public String getCostName() {
		return CostName;
	}
	public void setCostName(String costName) {
		CostName = costName;
	}
	public int getCostType() {
		return CostType;
	}
	public void setCostType(int costType) {
		CostType = costType;
	}
	public int getCostGeneType() {
		return CostGeneType;
	}
	public void setCostGeneType(int costGeneType) {
		CostGeneType = costGeneType;
	}
	public int getDueDate() {
		return DueDate;
	}
	public void setDueDate(int dueDate) {
		DueDate = dueDate;
	}
	public String getAccountsSign() {
		return AccountsSign;
	}
	public void setAccountsSign(String accountsSign) {
		AccountsSign = accountsSign;
	}
	public String getAccountsName() {
		return AccountsName;
	}
	public void setAccountsName(String accountsName) {
		AccountsName = accountsName;
	}
	public int getRoundingNum() {
		return RoundingNum;
	}
	public void setRoundingNum(int roundingNum) {
		RoundingNum = roundingNum;
	}
	public int getIsBank() {
		return IsBank;
	}
	public void setIsBank(int isBank) {
		IsBank = isBank;
	}
	public String getSysCostSign() {
		return SysCostSign;
	}
	public void setSysCostSign(String sysCostSign) {
		SysCostSign = sysCostSign;
	}
	public String getCostCode() {
		return CostCode;
	}
	public void setCostCode(String costCode) {
		CostCode = costCode;
	}
	public String getStanEndDay() {
		return StanEndDay;
	}
	public void setStanEndDay(String stanEndDay) {
		StanEndDay = stanEndDay;
	}
	public String getStanEndHit() {
		return StanEndHit;
	}
	public void setStanEndHit(String stanEndHit) {
		StanEndHit = stanEndHit;
	}
	public String getStanFormulaName() {
		return StanFormulaName;
	}
	public void setStanFormulaName(String stanFormulaName) {
		StanFormulaName = stanFormulaName;
	}
	public String getIsLockName() {
		return IsLockName;
	}
	public void setIsLockName(String isLockName) {
		IsLockName = isLockName;
	}
	
	
	
}
