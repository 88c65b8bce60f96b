package crs.etpro.model.knx;

// Enumerazione dei fake D.P.T. per il device stub.
public enum FixedGroupAddressDptsStub {

     DPTDeviceStatus,
     DPTDeviceStatusBadge,
     DPTDeviceStatusTransponder,
     DPTDemand,
     DPTDemandTastierino,
     DPTDemandBadge,
     DPTDemandTransponder,
     DPTActivationDeactivationSAI,
     
     DPTSystemStatusLed,
     DPTSystemSound

}
