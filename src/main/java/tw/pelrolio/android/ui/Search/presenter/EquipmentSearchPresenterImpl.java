/*
 * Copies the fields of one equipment search result into 33 numbered text fields on the view. When
 * both the result and its equipment item are present, each getter of the item fills one field.
 * Otherwise every field is set to an empty string, so values from an earlier result do not stay on
 * screen. setupViews has nothing to prepare here.
 */
package tw.pelrolio.android.ui.Search.presenter;

import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.ui.Search.presenter.EquipmentSearchPresenter;
import tw.pelrolio.android.ui.Search.view.TextFieldView;

public class EquipmentSearchPresenterImpl implements EquipmentSearchPresenter {

    private TextFieldView view;

    public EquipmentSearchPresenterImpl(TextFieldView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showEquipmentSearch(EquipmentSearchBean data) {
        // Both the bean and its equipment item must be non-null; if either is missing, the
        // blanking branch runs instead.
        if (data != null && data.getEquipment() != null) {
            EquipmentSearchBean.EquipmentSearchItemBean equipment = data.getEquipment();

            // Field numbers do not follow the getter order: this block fills fields 08 to 21, the
            // next one 22 to 33, and the last one 01 to 07.
            view.setTextField08(equipment.getCommName());
            view.setTextField09(equipment.getRankName());
            view.setTextField10(equipment.getRankLevel());
            view.setTextField11(equipment.getMacRoName());
            view.setTextField12(equipment.getEquipmentName());
            view.setTextField13(equipment.getEquipmentNO());
            view.setTextField14(equipment.getEBrand());
            view.setTextField15(equipment.getEModel());
            view.setTextField16(equipment.getManufacturers());
            view.setTextField17(equipment.getManufacturingNumber());
            view.setTextField18(equipment.getManufacturingDate());
            view.setTextField19(equipment.getWarrantyPeriod());
            view.setTextField20(equipment.getInstallCompany());
            view.setTextField21(equipment.getCompletionDate());

            // Fields 23 and 22 are written in swapped order, with the completion person going to
            // 23 and the completion telephone to 22.
            view.setTextField23(equipment.getCompletionPerson());
            view.setTextField22(equipment.getCompletionTel());
            view.setTextField24(equipment.getRunDate());
            view.setTextField25(equipment.getValueOfEquipment());
            view.setTextField26(equipment.getDepName());
            view.setTextField27(equipment.getStatue());
            view.setTextField28(equipment.getOutputPower());
            view.setTextField29(equipment.getInputPower());
            view.setTextField30(equipment.getPhysicalSize());
            view.setTextField31(equipment.getEnergyConsumption());
            view.setTextField32(equipment.getMotorPower());
            view.setTextField33(equipment.getKV());

            // These last seven fields take the rated current, product address, control cabinet
            // values and the remark.
            view.setTextField01(equipment.getRatedCurrent());
            view.setTextField02(equipment.getProductAddr());
            view.setTextField03(equipment.getControlCabinetPhysicalSize());
            view.setTextField04(equipment.getControlCabinetKV());
            view.setTextField05(equipment.getControlCabinetRatedCurrent());
            view.setTextField06(equipment.getControlCabinetProductAddr());
            // Each hyphen in the remark is shown as two spaces, so "A-B" appears as "A  B".
            view.setTextField07(equipment.getRemark().replace("-","  ").replace("--", "  "));


        }else{
            // Blanks all 33 fields, in the same order as the filling branch, so a missing result
            // clears whatever a previous one showed.
            view.setTextField08("");
            view.setTextField09("");
            view.setTextField10("");
            view.setTextField11("");
            view.setTextField12("");
            view.setTextField13("");
            view.setTextField14("");
            view.setTextField15("");
            view.setTextField16("");
            view.setTextField17("");
            view.setTextField18("");
            view.setTextField19("");
            view.setTextField20("");
            view.setTextField21("");

            view.setTextField23("");
            view.setTextField22("");
            view.setTextField24("");
            view.setTextField25("");
            view.setTextField26("");
            view.setTextField27("");
            view.setTextField28("");
            view.setTextField29("");
            view.setTextField30("");
            view.setTextField31("");
            view.setTextField32("");
            view.setTextField33("");

            view.setTextField01("");
            view.setTextField02("");
            view.setTextField03("");
            view.setTextField04("");
            view.setTextField05("");
            view.setTextField06("");
            view.setTextField07("");
        }


    }
}
