package com.allalor.project.core.processors

class SignalProcessor {

}
