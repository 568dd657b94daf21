/*
 * Wraps an equipment query result in which some parts arrive as embedded JSON text. The outer
 * object keeps four String fields, and two of its getters decode their field with Gson on every
 * call. getEquipment turns the Equipment text into a list of EquipmentSearchItemBean and returns
 * only the first entry, while getEventList turns the EventList text into a list of
 * EquipmentSearchEventBean. The other two getters return their text undecoded. Setters only store
 * text, and each read builds new objects, so edits to a returned item never flow back into the
 * stored string.
 */
package tw.pelrolio.android.bean.Search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import tw.pelrolio.android.utils.CommonUtils;

import java.util.List;

//设备查询
public class EquipmentSearchBean {

    /**
     * WbEquipmentList :
     * EventList : [{"HappenDate":"","EventType":"","EventContent":""}]
     * WxEquipmentList :
     */

    private String Equipment;
    /**
     * Kept as raw text and decoded only when getEventList runs, so malformed content goes
     * unnoticed when it is set and fails only on read.
     */
    private String EventList;
    /**
     * This field and the next are stored and returned as text with no decoding, unlike Equipment
     * and EventList.
     */
    private String WbEquipmentList;
    private String WxEquipmentList;

    /**
     * Decodes Equipment as a JSON array and returns element 0. For [{"Id":"5"},{"Id":"6"}] it
     * returns the item whose getId() is "5" and drops the second. Null or empty Equipment text
     * makes Gson return null, which is then passed to CommonUtils.isListEmpty.
     */
    public EquipmentSearchItemBean getEquipment() {
        // The anonymous TypeToken subclass captures List<EquipmentSearchItemBean> so Gson knows
        // the element type; passing List.class instead would produce maps rather than item beans.
        // Text that is not a JSON array, such as a single object, throws JsonSyntaxException here.
        List<EquipmentSearchItemBean> array = new Gson().fromJson(Equipment,
                new TypeToken<List<EquipmentSearchItemBean>>() {
                }.getType());
        // Whatever CommonUtils.isListEmpty accepts leads to null, so callers of getEquipment must
        // handle null. Any list it lets through is read at index 0, so an empty list reaching
        // get(0) would throw IndexOutOfBoundsException.
        if (CommonUtils.isListEmpty(array)) {
            return null;
        }
        // Only the first decoded entry is returned; any later entries are parsed and then
        // discarded.
        return array.get(0);
    }

    /**
     * Stores the text as given without parsing it, so an invalid value is detected only by the
     * next getEquipment call.
     */
    public void setEquipment(String Equipment) {
        this.Equipment = Equipment;
    }

    /**
     * Unlike getEquipment, this returns the whole decoded list with no empty check. Null or empty
     * EventList text yields null, and [] yields an empty list, so callers must handle both before
     * iterating.
     */
    public List<EquipmentSearchEventBean> getEventList() {
        List<EquipmentSearchEventBean> array = new Gson().fromJson(EventList,
                new TypeToken<List<EquipmentSearchEventBean>>() {
                }.getType());
        return array;
    }

    /**
     * New text changes what the next getEventList call decodes; lists already returned keep their
     * old contents.
     */
    public void setEventList(String EventList) {
        this.EventList = EventList;
    }

    public String getWbEquipmentList() {
        return WbEquipmentList;
    }

    public void setWbEquipmentList(String WbEquipmentList) {
        this.WbEquipmentList = WbEquipmentList;
    }

    public String getWxEquipmentList() {
        return WxEquipmentList;
    }

    public void setWxEquipmentList(String WxEquipmentList) {
        this.WxEquipmentList = WxEquipmentList;
    }

    /**
     * Gson fills instances of this class from the objects in the EventList array. It matches each
     * JSON key to a field with the same case-sensitive name, so renaming HappenDate to happenDate
     * would leave that field null after parsing. Keys missing from the JSON also leave their field
     * null.
     */
    public class EquipmentSearchEventBean {
        /**
         * HappenDate :
         * EventType :
         * EventContent :
         */

        private String HappenDate;
        private String EventType;
        private String EventContent;

        public String getHappenDate() {
            return HappenDate;
        }

        public void setHappenDate(String HappenDate) {
            this.HappenDate = HappenDate;
        }

        public String getEventType() {
            return EventType;
        }

        public void setEventType(String EventType) {
            this.EventType = EventType;
        }

        public String getEventContent() {
            return EventContent;
        }

        public void setEventContent(String EventContent) {
            this.EventContent = EventContent;
        }
    }

    /**
     * Gson builds instances of this static nested class from the Equipment array, so it needs no
     * enclosing EquipmentSearchBean. Each field is filled only when the JSON carries a key spelled
     * exactly like it, and extra JSON keys are ignored.
     */
    public static class EquipmentSearchItemBean {

        /**
         * Every field, including dates, power values, money values, counts and flags, is a String.
         * Values pass through as text, and the class never parses, validates or defaults any of
         * them.
         */
        private String Id;
        private String CommID;
        private String Sort;
        /**
         * Id, EqId and EquiId are three separate fields that the class never relates, so a lookup
         * must use whichever one its key comes from.
         */
        private String EqId;
        private String RankId;
        private String SpaceId;
        private String EquipmentName;
        private String EquipmentNO;
        private String AssetsNO;
        /**
         * IsMeasureEquipment, like IsDelete below, is text rather than a boolean. A test must
         * compare against the exact string the source sends, and null means the key was missing.
         */
        private String IsMeasureEquipment;
        private String EBrand;
        private String EModel;
        private String Manufacturers;
        private String ManufacturingNumber;
        /**
         * ManufacturingDate, CompletionDate, RunDate and AddDate are free-form text, so comparing
         * or sorting them needs parsing with a format agreed with the source.
         */
        private String ManufacturingDate;
        private String WarrantyPeriod;
        private String ManufacturersPerson;
        private String ManufacturersTel;
        private String InstallCompany;
        private String InstallPosition;
        private String CompletionDate;
        private String CompletionPerson;
        private String CompletionTel;
        private String RunDate;
        /**
         * ValueOfEquipment and RateOfDepreciation are text, so any depreciation figure must be
         * computed outside this class after parsing both.
         */
        private String ValueOfEquipment;
        private String EpreciationAge;
        private String RateOfDepreciation;
        private String DepCode;
        /**
         * Statue is kept under that exact spelling, so its JSON key must also be spelled Statue
         * for Gson to fill it.
         */
        private String Statue;
        private String QrImg;
        private String Remark;
        private String IsDelete;
        private String AddPId;
        private String AddDate;
        /**
         * FileCount is a String; converting it with Integer.parseInt throws NumberFormatException
         * on null, empty or non-numeric text.
         */
        private String FileCount;
        private String EPId;
        private String OutputPower;
        private String InputPower;
        private String PhysicalSize;
        private String EnergyConsumption;
        private String ParamRemark;
        private String EMId;
        private String MotorPower;
        private String KV;
        private String RatedCurrent;
        private String ProductAddr;
        private String ERemark;
        private String CId;
        /**
         * The five ControlCabinet fields reuse the names PhysicalSize, KV, RatedCurrent,
         * ProductAddr and Remark after a prefix. They are separate fields, so setting one never
         * changes its unprefixed counterpart.
         */
        private String ControlCabinetPhysicalSize;
        private String ControlCabinetKV;
        private String ControlCabinetRatedCurrent;
        private String ControlCabinetProductAddr;
        private String ControlCabinetRemark;
        /**
         * The values from here to MacRoName are plain text set independently of DepCode, CommID
         * and RankId; no getter derives one from another.
         */
        private String DepName;
        private String CommName;
        private String RankName;
        /**
         * RankLevel is text, so sorting it as a number needs parsing first; compared as strings,
         * "10" sorts before "9".
         */
        private String RankLevel;
        private String MacRoName;
        private String EquiId;

        /**
         * Each accessor below only reads or writes its field. Gson writes fields directly and does
         * not call these methods while parsing, so logic added to a setter would not run for
         * decoded items.
         */
        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCommID() {
            return CommID;
        }

        public void setCommID(String CommID) {
            this.CommID = CommID;
        }

        public String getSort() {
            return Sort;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public String getEqId() {
            return EqId;
        }

        public void setEqId(String EqId) {
            this.EqId = EqId;
        }

        public String getRankId() {
            return RankId;
        }

        public void setRankId(String RankId) {
            this.RankId = RankId;
        }

        public String getSpaceId() {
            return SpaceId;
        }

        public void setSpaceId(String SpaceId) {
            this.SpaceId = SpaceId;
        }

        public String getEquipmentName() {
            return EquipmentName;
        }

        public void setEquipmentName(String EquipmentName) {
            this.EquipmentName = EquipmentName;
        }

        public String getEquipmentNO() {
            return EquipmentNO;
        }

        public void setEquipmentNO(String EquipmentNO) {
            this.EquipmentNO = EquipmentNO;
        }

        public String getAssetsNO() {
            return AssetsNO;
        }

        public void setAssetsNO(String AssetsNO) {
            this.AssetsNO = AssetsNO;
        }

        public String getIsMeasureEquipment() {
            return IsMeasureEquipment;
        }

        public void setIsMeasureEquipment(String IsMeasureEquipment) {
            this.IsMeasureEquipment = IsMeasureEquipment;
        }

        public String getEBrand() {
            return EBrand;
        }

        public void setEBrand(String EBrand) {
            this.EBrand = EBrand;
        }

        public String getEModel() {
            return EModel;
        }

        public void setEModel(String EModel) {
            this.EModel = EModel;
        }

        public String getManufacturers() {
            return Manufacturers;
        }

        public void setManufacturers(String Manufacturers) {
            this.Manufacturers = Manufacturers;
        }

        public String getManufacturingNumber() {
            return ManufacturingNumber;
        }

        public void setManufacturingNumber(String ManufacturingNumber) {
            this.ManufacturingNumber = ManufacturingNumber;
        }

        public String getManufacturingDate() {
            return ManufacturingDate;
        }

        public void setManufacturingDate(String ManufacturingDate) {
            this.ManufacturingDate = ManufacturingDate;
        }

        public String getWarrantyPeriod() {
            return WarrantyPeriod;
        }

        public void setWarrantyPeriod(String WarrantyPeriod) {
            this.WarrantyPeriod = WarrantyPeriod;
        }

        public String getManufacturersPerson() {
            return ManufacturersPerson;
        }

        public void setManufacturersPerson(String ManufacturersPerson) {
            this.ManufacturersPerson = ManufacturersPerson;
        }

        public String getManufacturersTel() {
            return ManufacturersTel;
        }

        public void setManufacturersTel(String ManufacturersTel) {
            this.ManufacturersTel = ManufacturersTel;
        }

        public String getInstallCompany() {
            return InstallCompany;
        }

        public void setInstallCompany(String InstallCompany) {
            this.InstallCompany = InstallCompany;
        }

        public String getInstallPosition() {
            return InstallPosition;
        }

        public void setInstallPosition(String InstallPosition) {
            this.InstallPosition = InstallPosition;
        }

        public String getCompletionDate() {
            return CompletionDate;
        }

        public void setCompletionDate(String CompletionDate) {
            this.CompletionDate = CompletionDate;
        }

        public String getCompletionPerson() {
            return CompletionPerson;
        }

        public void setCompletionPerson(String CompletionPerson) {
            this.CompletionPerson = CompletionPerson;
        }

        public String getCompletionTel() {
            return CompletionTel;
        }

        public void setCompletionTel(String CompletionTel) {
            this.CompletionTel = CompletionTel;
        }

        public String getRunDate() {
            return RunDate;
        }

        public void setRunDate(String RunDate) {
            this.RunDate = RunDate;
        }

        public String getValueOfEquipment() {
            return ValueOfEquipment;
        }

        public void setValueOfEquipment(String ValueOfEquipment) {
            this.ValueOfEquipment = ValueOfEquipment;
        }

        public String getEpreciationAge() {
            return EpreciationAge;
        }

        public void setEpreciationAge(String EpreciationAge) {
            this.EpreciationAge = EpreciationAge;
        }

        public String getRateOfDepreciation() {
            return RateOfDepreciation;
        }

        public void setRateOfDepreciation(String RateOfDepreciation) {
            this.RateOfDepreciation = RateOfDepreciation;
        }

        public String getDepCode() {
            return DepCode;
        }

        public void setDepCode(String DepCode) {
            this.DepCode = DepCode;
        }

        public String getStatue() {
            return Statue;
        }

        public void setStatue(String Statue) {
            this.Statue = Statue;
        }

        public String getQrImg() {
            return QrImg;
        }

        public void setQrImg(String QrImg) {
            this.QrImg = QrImg;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(String IsDelete) {
            this.IsDelete = IsDelete;
        }

        public String getAddPId() {
            return AddPId;
        }

        public void setAddPId(String AddPId) {
            this.AddPId = AddPId;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getFileCount() {
            return FileCount;
        }

        public void setFileCount(String FileCount) {
            this.FileCount = FileCount;
        }

        public String getEPId() {
            return EPId;
        }

        public void setEPId(String EPId) {
            this.EPId = EPId;
        }

        public String getOutputPower() {
            return OutputPower;
        }

        public void setOutputPower(String OutputPower) {
            this.OutputPower = OutputPower;
        }

        public String getInputPower() {
            return InputPower;
        }

        public void setInputPower(String InputPower) {
            this.InputPower = InputPower;
        }

        public String getPhysicalSize() {
            return PhysicalSize;
        }

        public void setPhysicalSize(String PhysicalSize) {
            this.PhysicalSize = PhysicalSize;
        }

        public String getEnergyConsumption() {
            return EnergyConsumption;
        }

        public void setEnergyConsumption(String EnergyConsumption) {
            this.EnergyConsumption = EnergyConsumption;
        }

        public String getParamRemark() {
            return ParamRemark;
        }

        public void setParamRemark(String ParamRemark) {
            this.ParamRemark = ParamRemark;
        }

        public String getEMId() {
            return EMId;
        }

        public void setEMId(String EMId) {
            this.EMId = EMId;
        }

        public String getMotorPower() {
            return MotorPower;
        }

        public void setMotorPower(String MotorPower) {
            this.MotorPower = MotorPower;
        }

        public String getKV() {
            return KV;
        }

        public void setKV(String KV) {
            this.KV = KV;
        }

        public String getRatedCurrent() {
            return RatedCurrent;
        }

        public void setRatedCurrent(String RatedCurrent) {
            this.RatedCurrent = RatedCurrent;
        }

        public String getProductAddr() {
            return ProductAddr;
        }

        public void setProductAddr(String ProductAddr) {
            this.ProductAddr = ProductAddr;
        }

        public String getERemark() {
            return ERemark;
        }

        public void setERemark(String ERemark) {
            this.ERemark = ERemark;
        }

        public String getCId() {
            return CId;
        }

        public void setCId(String CId) {
            this.CId = CId;
        }

        public String getControlCabinetPhysicalSize() {
            return ControlCabinetPhysicalSize;
        }

        public void setControlCabinetPhysicalSize(String ControlCabinetPhysicalSize) {
            this.ControlCabinetPhysicalSize = ControlCabinetPhysicalSize;
        }

        public String getControlCabinetKV() {
            return ControlCabinetKV;
        }

        public void setControlCabinetKV(String ControlCabinetKV) {
            this.ControlCabinetKV = ControlCabinetKV;
        }

        public String getControlCabinetRatedCurrent() {
            return ControlCabinetRatedCurrent;
        }

        public void setControlCabinetRatedCurrent(String ControlCabinetRatedCurrent) {
            this.ControlCabinetRatedCurrent = ControlCabinetRatedCurrent;
        }

        public String getControlCabinetProductAddr() {
            return ControlCabinetProductAddr;
        }

        public void setControlCabinetProductAddr(String ControlCabinetProductAddr) {
            this.ControlCabinetProductAddr = ControlCabinetProductAddr;
        }

        public String getControlCabinetRemark() {
            return ControlCabinetRemark;
        }

        public void setControlCabinetRemark(String ControlCabinetRemark) {
            this.ControlCabinetRemark = ControlCabinetRemark;
        }

        public String getDepName() {
            return DepName;
        }

        public void setDepName(String DepName) {
            this.DepName = DepName;
        }

        public String getCommName() {
            return CommName;
        }

        public void setCommName(String CommName) {
            this.CommName = CommName;
        }

        public String getRankName() {
            return RankName;
        }

        public void setRankName(String RankName) {
            this.RankName = RankName;
        }

        public String getRankLevel() {
            return RankLevel;
        }

        public void setRankLevel(String RankLevel) {
            this.RankLevel = RankLevel;
        }

        public String getMacRoName() {
            return MacRoName;
        }

        public void setMacRoName(String MacRoName) {
            this.MacRoName = MacRoName;
        }

        public String getEquiId() {
            return EquiId;
        }

        public void setEquiId(String EquiId) {
            this.EquiId = EquiId;
        }

    }
}
