package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.Problem;

/**
 * A paid quick phone call as the new-problems list carries it (emergency_call_list): the call record
 * of the emergency-call screens.
 */
public class EmergencyCallInfo extends Problem {
}
