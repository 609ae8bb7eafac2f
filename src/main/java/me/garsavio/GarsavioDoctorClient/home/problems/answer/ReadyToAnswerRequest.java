/*
 * Sends a POST, chosen by the annotation, to the ready_to_answer endpoint with an "ask_for_text"
 * form field. The base class reads the response into the NewProblemResult returned by
 * prepareResultObject.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.answer;

import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.NewProblemResult;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method=HttpMethod.POST)
public class ReadyToAnswerRequest
  extends NetworkOperation
{
  private String mAskForText;
  
  public ReadyToAnswerRequest(String askForText, NetworkOperation.OperationCallback callback)
  {
    super(callback);
    this.mAskForText = askForText;
  }
  
  @Override
  public String buildUrlQuery()
  {
    // The format call has no arguments, so the path is returned unchanged.
    return String.format("/api/clinic/doctor/ready_to_answer/", new Object[0]);
  }
  
  @Override
  protected String[] getPostData()
  {
    return new String[] { "ask_for_text", this.mAskForText };
  }
  
  @Override
  protected JsonModel prepareResultObject()
  {
    return new NewProblemResult();
  }
}
