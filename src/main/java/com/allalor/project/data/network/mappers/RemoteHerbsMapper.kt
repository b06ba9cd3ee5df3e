/*
 * Declares conversion between the server's RemoteHerbs wrapper and a domain list of Herb entries.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteHerbs
import com.allalor.project.domain.entities.remotes.pulse.Herb
import com.allalor.project.domain.mappers.Mapper

interface RemoteHerbsMapper: Mapper<List<Herb>, RemoteHerbs>
