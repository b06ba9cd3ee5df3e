/*
 * Declares an empty class with no members or behavior.
 */
package com.allalor.project.data.network.controllers

class ResponseController
