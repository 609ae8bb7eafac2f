/*
 * Supplies the clinic-appointment step for building a message: specifyType passes the stored
 * clinic doctor id and doctor name to MsgBuilder.clinicAppointment, which puts both on the message
 * content.
 */
package me.garsavio.unlimit.activity;

class ClinicAppointmentSpecifier implements ConversationMsgManager.TypeSpecifier {

    final UnlimitChatActivity activity;
    final String clinicDoctorId;
    final String doctorName;

    ClinicAppointmentSpecifier(UnlimitChatActivity unlimitChatActivity, String appointmentClinicDoctorId,
                               String appointmentDoctorName) {
        activity = unlimitChatActivity;
        clinicDoctorId = appointmentClinicDoctorId;
        doctorName = appointmentDoctorName;
    }

    @Override
    public void specifyType(MsgBuilder builder) {
        builder.clinicAppointment(clinicDoctorId, doctorName);
    }
}
