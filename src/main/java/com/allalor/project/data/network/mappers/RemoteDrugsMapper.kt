/*
 * Declares conversion between the server's RemoteDrugs wrapper and a domain list of Drug entries.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteDrugs
import com.allalor.project.domain.entities.remotes.pulse.Drug
import com.allalor.project.domain.mappers.Mapper

interface RemoteDrugsMapper: Mapper<List<Drug>, RemoteDrugs>
